/*
 * 替身 (stand-in): 友盟用户反馈 SDK. 不打开反馈界面, 只打印并记下调用.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

public class FeedbackAgent {
	/**
	 * The stub ignores the context.
	 */
	public FeedbackAgent(Context context) {
	}

	public void sync() {
		UMGameAgent.log("FeedbackAgent.sync");
	}

	/**
	 * This only logs, whereas the Umeng SDK opens its feedback screen here.
	 */
	public void startFeedbackActivity() {
		UMGameAgent.log("FeedbackAgent.startFeedbackActivity");
	}
}
