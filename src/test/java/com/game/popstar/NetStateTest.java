/*
 * Checks that the network state goes to the engine on request and again on resume, starting with
 * the device offline.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;

import com.game.popstar.jni.getFromCocoJni;

import org.cocos2dx.host.Engine;
import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

//任务16: 网络状态
@RunWith(RobolectricTestRunner.class)
public class NetStateTest {
	@Test
	public void networkStateIsSentOnRequestAndOnResume() {
		Host.device(false);
		ActivityController<PopStar> game = Robolectric.buildActivity(PopStar.class).setup();
		getFromCocoJni.getNetStatue("1");
		// Setup already sent one state, so the answer to each request below is read one index
		// later.
		assertEquals(false, Engine.calls("sendNetStatue").get(1)[0]);
		Host.network(true);
		getFromCocoJni.getNetStatue("1");
		assertEquals(true, Engine.calls("sendNetStatue").get(2)[0]);
		Host.network(false);
		// Pausing and then resuming sends the current state, which is false again.
		game.pause().resume();
		assertEquals(false, Engine.calls("sendNetStatue").get(3)[0]);
	}
}
