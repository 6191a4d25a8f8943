/*
 * Starts the game offline and checks that the startup update check and feedback sync, and each
 * analytics or feedback call made through getFromCocoJni, appear as text entries in
 * UMGameAgent.received.
 */
package com.game.popstar;

import static org.junit.Assert.assertTrue;

import com.game.popstar.jni.getFromCocoJni;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务22: 友盟统计和反馈
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void eventsReachUmeng() {
		Host.start(false);
		//启动时检查更新, 同步反馈
		assertTrue(UMGameAgent.received.contains("UmengUpdateAgent.update"));
		assertTrue(UMGameAgent.received.contains("FeedbackAgent.sync"));
		// Clearing after the startup checks limits the later lookups to the calls made below.
		UMGameAgent.received.clear();
		getFromCocoJni.UMengPoint("6", "10");
		getFromCocoJni.UMengPoint("7", "19");
		getFromCocoJni.UMengLevel("2", "5");
		getFromCocoJni.UMengBuy("炸弹", "2");
		getFromCocoJni.UMengToolUse("刷新", "1");
		getFromCocoJni.UMengGamePay("0", "6", "7000", "2");
		getFromCocoJni.UMengGamePay("1", "2", "炸弹10个", "2");
		getFromCocoJni.feedback("很好玩");
		Host.idle(100);
		// Each entry is checked with contains, so neither order nor extra events are asserted; for
		// example, the type 1 UMengGamePay is expected as a five-value pay entry.
		String[] expected = { "onEvent 弹出充值 金币充值", "onEvent 点击支付 {__ct__=4}", "finishLevel level5", "buy 炸弹 1 2.0",
				"use 刷新 1 1.0", "pay 6.0 7000.0 2", "pay 2.0 炸弹10个 1 0.0 2", "FeedbackAgent.startFeedbackActivity" };
		for (String event : expected)
			assertTrue(event + " in " + UMGameAgent.received, UMGameAgent.received.contains(event));
	}
}
