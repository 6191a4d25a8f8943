/*
 * Checks the PK arena connection. Login sends the IMEI and returns the arena info, and heartbeats
 * "1" are sent. Ball, score and countdown replies reach the engine. A tos 104 line triggers a new
 * login with its own heartbeats, and a server reset closes the socket so that the next login opens
 * a new one. With the network off, login reports -1 and null.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.socketfightball.FMySocketClient;

import java.util.Collections;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务19: PK场登录, 抢礼球, 上传分数, 倒计时, 重新登录
@RunWith(RobolectricTestRunner.class)
public class PkLoginTest {
	@Test
	public void arenaRequestsReachTheServerAndRepliesReachTheEngine() throws Exception {
		Game.online();
		getFromCocoJni.Login("1");
		Object[] login = Host.await("sendLogininfo", 1).get(0);
		assertEquals("1", login[0]);
		assertArrayEquals(new String[] { "在线人数:12", "90", "擂主", "30", "2", "5", "860000000000009", "0", "100", "2000",
				"3" }, (String[]) login[1]);
		assertTrue(Game.pk.received().get(0).contains("\"imei\":\"" + Host.IMEI + "\""));
		//心跳
		Host.until(() -> Game.pk.received().contains("1"));
		assertTrue(Game.pk.received().contains("1"));

		// The answer is set up before the request that triggers it.
		Game.pk.reply(201, "{\"tos\":201,\"stat\":1,\"zscoin\":150}");
		getFromCocoJni.GetBall("100");
		assertArrayEquals(new Object[] { "1", "150" }, Host.await("sendGetBallCoin", 1).get(0));
		Game.pk.reply(202, "{\"tos\":202,\"stat\":0}");
		getFromCocoJni.sendScoreToService("小星", "3000", "2", "0", "1", "150", "3");
		// stat 0 for the score upload is shown as broadcast type 7 with the failure text.
		assertArrayEquals(new Object[] { "7", "[小星]\n被擂主臭扁一顿!\n挑战失败了!" }, Host.await("sendBroadinfor", 1).get(0));
		Game.pk.reply(103, "{\"tos\":103,\"time\":45}");
		getFromCocoJni.getFightTimes("1");
		assertEquals("45", Host.await("sendTimeTick", 1).get(0)[0]);

		//服务器要求重新登录, 新连接也发心跳
		int hearts = Collections.frequency(Game.pk.received(), "1");
		Game.pk.broadcast("{\"tos\":104}");
		assertEquals("1", Host.await("sendLogininfo", 2).get(1)[0]);
		Host.until(() -> Collections.frequency(Game.pk.received(), "1") > hearts);
		assertTrue(Collections.frequency(Game.pk.received(), "1") > hearts);
		//服务器断开连接: 读线程关掉连接, 再登录时新建连接
		Game.pk.reset();
		// CloseFlag turns true once the read thread has closed the socket after the reset.
		Host.until(() -> FMySocketClient.CloseFlag);
		getFromCocoJni.Login("1");
		assertEquals("1", Host.await("sendLogininfo", 3).get(2)[0]);
		getFromCocoJni.QuitLogin("1");
		Host.network(false);
		getFromCocoJni.Login("1");
		// An offline login reports -1 with no info array.
		assertArrayEquals(new Object[] { "-1", null }, Host.await("sendLogininfo", 4).get(3));
	}
}
