/*
 * Calls SystemChat twenty times and checks that each message sent to the engine is a valid system
 * message.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.model.Staticcommon;

import java.util.Arrays;

import org.cocos2dx.host.Engine;
import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务14: 系统聊天
@RunWith(RobolectricTestRunner.class)
public class SystemChatTest {
	@Test
	public void systemMessagesReachTheEngine() {
		Host.start(false);
		for (int i = 0; i < 20; i++)
			getFromCocoJni.SystemChat("1");
		for (Object[] call : Engine.calls("sendSytemmsg")) {
			String msg = (String) call[0];
			// A message passes if it is one of Staticcommon.textSystem or a ferris-wheel line with
			// any whole number of coins, such as 恭喜玩家在摩天轮中获得120星币!
			assertTrue(msg, Arrays.asList(Staticcommon.textSystem).contains(msg) || msg.matches("恭喜玩家在摩天轮中获得\\d+星币!"));
		}
		// Checked after the loop, so this also rejects extra messages. It expects exactly one
		// message per call.
		assertEquals(20, Engine.calls("sendSytemmsg").size());
	}
}
