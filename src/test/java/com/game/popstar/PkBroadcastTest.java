/*
 * Checks that lines pushed by the PK server reach the engine method for their tos code with the
 * expected arguments, after a login and a message template fetch. Templates from challengemsg fill
 * their %s slots from the args array for codes such as 203 and 209. Code 204 goes to WinBroad with
 * 4 when the imei is this device's and 5 otherwise. The template is fetched only when the version
 * changes.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.socketfightball.FloginInfo;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//任务20: PK场服务器的广播和提示信息模板
@RunWith(RobolectricTestRunner.class)
public class PkBroadcastTest {
	@Test
	public void broadcastsReachTheEngine() throws Exception {
		PopStar game = Game.online();
		Game.server.reply("challengemsg", "{\"k203\":\"%s抢到了礼球,获得%s星币\",\"k209\":\"%s向擂主发起挑战\"}");
		getFromCocoJni.CheackMsgVersion("2");
		// Waits until version 2 is stored; the second call with the same version must then not
		// fetch again, which the final assert checks.
		Host.until(() -> FloginInfo.getmsgVersoin(game).equals("2"));
		getFromCocoJni.CheackMsgVersion("2");
		getFromCocoJni.Login("1");
		Host.await("sendLogininfo", 1);

		broadcast("{\"tos\":102,\"name\":\"小明\"}", "sendBroadinfor", 1, "8", "[小明]进入房间!\n在线人数:12");
		broadcast("{\"tos\":401,\"name\":\"小明\"}", "sendBroadinfor", 2, "1", "[小明]\n使用了大厅摩天轮!");
		broadcast("{\"tos\":209,\"key\":\"k209\",\"args\":[\"小红\"]}", "sendBroadinfor", 3, "6", "小红向擂主发起挑战");
		// The space in the sender's name is expected to be dropped from the shown text.
		broadcast("{\"tos\":301,\"fname\":\"小 红\",\"fmsg\":\"你好\",\"ficonurl\":3}", "sendBroadinfor", 4, "1", "小红:你好");
		broadcast("{\"tos\":303,\"fname\":\"小红\",\"fmsgid\":\"5\",\"ficonurl\":3}", "sendBroadinfor", 5, "9", "小红:/5");
		broadcast("{\"tos\":203,\"zname\":\"小红\",\"zgrade\":\"5\",\"ziconurl\":\"2\",\"zcoin\":100,\"zdiamond\":2,\"zexp\":10,"
				+ "\"key\":\"k203\",\"args\":[\"小红\",\"100\"]}", "sendOthergetballBroadinfor", 1, "3", "小红", "5", "2", "100",
				"2", "10", "小红抢到了礼球,获得100星币");
		broadcast("{\"tos\":204,\"name\":\"小星\",\"imei\":\"" + Host.IMEI + "\",\"award\":\"500\"}", "WinBroad", 1, "4", "小星",
				"500");
		broadcast("{\"tos\":204,\"name\":\"小红\",\"imei\":\"860000000000009\",\"award\":\"500\"}", "WinBroad", 2, "5", "小红",
				"500");
		broadcast("{\"tos\":208,\"bonuspool\":3000}", "SendCoinBroad", 1, "3000");
		//一次写来的两行都送到
		broadcast("{\"tos\":208,\"bonuspool\":100}\n{\"tos\":208,\"bonuspool\":200}", "SendCoinBroad", 3, "200");
		broadcast("{\"tos\":501,\"online\":20,\"time\":30,\"money\":5000}", "sendCoinTotal", 1, "5000", "在线人数:20", "30");
		Game.pk.broadcast("{\"tos\":302,\"stat\":2}");
		// Code 302 with stat 2 only shows a toast, so the test polls the toast text.
		Host.until(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
		//模板只在版本变化时拉取
		assertEquals(1, Game.server.requests("challengemsg").size());
	}

	/**
	 * Pushes one line and checks the arguments of the count-th call of method, so counts for the
	 * same method must keep rising across calls.
	 */
	private static void broadcast(String line, String method, int count, Object... expected) {
		Game.pk.broadcast(line);
		assertArrayEquals(expected, Host.await(method, count).get(count - 1));
	}
}
