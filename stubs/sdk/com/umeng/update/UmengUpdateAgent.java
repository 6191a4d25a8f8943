/*
 * 替身 (stand-in): 友盟自动更新 SDK. 不检查更新, 只打印并记下调用.
 */
package com.umeng.update;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

public class UmengUpdateAgent {
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		UMGameAgent.log("UmengUpdateAgent.setUpdateOnlyWifi " + onlyWifi);
	}

	/**
	 * This only logs, whereas the Umeng SDK checks for a newer version.
	 */
	public static void update(Context context) {
		UMGameAgent.log("UmengUpdateAgent.update");
	}
}
