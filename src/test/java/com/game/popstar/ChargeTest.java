/*
 * Checks phone top-up. A number of the wrong length is refused locally with status 4, and no
 * request is sent. For a valid number, the server chargestate goes to the engine: 1 stays 1, and 0
 * becomes 3.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;

import com.game.popstar.jni.getFromCocoJni;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务15: 话费充值
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
	@Test
	public void badPhoneIsRefusedAndServerAnswerIsPassedOn() throws Exception {
		Game.online();
		getFromCocoJni.BackputChargeData("1380013", "1", "10", "2");
		// "1380013" has 7 digits; the 11-digit number below is accepted, and it is the first
		// phoneCharge request.
		assertEquals("4", Host.await("sendChargeStatue", 1).get(0)[0]);
		Game.server.reply("phoneCharge.action", "{\"Statue\":1,\"chargestate\":\"1\"}");
		getFromCocoJni.BackputChargeData("13800138000", "1", "10", "2");
		assertEquals("1", Host.await("sendChargeStatue", 2).get(1)[0]);
		assertEquals("13800138000", Game.requests("phoneCharge.action", 1).get(0).get("phone"));
		Game.server.reply("phoneCharge.action", "{\"Statue\":1,\"chargestate\":\"0\"}");
		getFromCocoJni.BackputChargeData("13800138000", "1", "10", "2");
		assertEquals("3", Host.await("sendChargeStatue", 3).get(2)[0]);
	}
}
