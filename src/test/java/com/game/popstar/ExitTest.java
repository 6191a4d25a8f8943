/*
 * Checks that exitGameApp finishes the activity, ends the process with status 0 and reports
 * onKillProcess to UMGameAgent.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.popstar.jni.getFromCocoJni;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.host.ExitTrap;
import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务17: 退出游戏
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	@SuppressWarnings("removal")
	public void exitFinishesAndEndsTheProcess() throws Exception {
		PopStar game = Host.start(false);
		ExitTrap trap = new ExitTrap();
		// ExitTrap records the exit status in trap.status while it is installed as the security
		// manager.
		System.setSecurityManager(trap);
		try {
			getFromCocoJni.exitGameApp("1");
			Host.idle(100);
			assertTrue(game.isFinishing());
			// Polls up to 100 times at 50 ms, about 5 s, because the exit may come after the
			// activity has finished.
			for (int i = 0; i < 100 && trap.status == null; i++)
				Thread.sleep(50);
		} finally {
			// Removed in finally so that later tests run without the trap.
			System.setSecurityManager(null);
		}
		assertEquals(Integer.valueOf(0), trap.status);
		assertTrue(UMGameAgent.received.contains("onKillProcess"));
	}
}
