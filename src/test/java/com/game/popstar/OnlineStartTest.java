/*
 * Checks a first online start and a later restart. The first start takes the sample user from
 * PopServices and sends it to the engine, along with activities, rank scores and the push picture,
 * and it stores the probability tables. On later starts, getUserInfoChange is applied to field 6:
 * jbstate 8 adds changeMoney, and jbstate 9 sets the field, storing a negative value as 0.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.popstar.contral.NetInterfaceTools;
import com.game.popstar.database.CommonlocalData;

import java.io.File;

import org.cocos2dx.host.Engine;
import org.cocos2dx.host.Host;
import org.cocos2dx.host.PopServices;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务1: 联网首次启动; 任务2: 再次启动时应用服务器上的变化
@RunWith(RobolectricTestRunner.class)
public class OnlineStartTest {
	@Test
	public void firstRunTakesUserFromServerAndLaterStartAppliesChange() throws Exception {
		PopServices server = PopServices.start();
		server.replyFiles(new File("stubs/host/data/popservices"));
		PopStar game = Host.start(true);
		// Index 1 of the senduserInfor call is the user field array, and field 6 is 12 in the
		// sample data.
		String[] user = (String[]) Host.await("senduserInfor", 1).get(0)[1];
		assertArrayEquals(new String[] { "星星玩家", "3", "1", "5000", "0", "7", "12", "88000", "4", "10", "3", "2", "5", "1",
				"2", "0" }, user);
		CommonlocalData local = CommonlocalData.getInstance(game);
		assertEquals("12", local.SingeUserInfor(6));
		assertArrayEquals(new Object[] { true, true }, Host.await("sendActivitysStatues", 1).get(0));
		assertArrayEquals(new String[] { "充值送星币" }, (String[]) Host.await("sendActivitys", 1).get(0)[0]);
		assertArrayEquals(new String[] { "800", "10" }, (String[]) Host.await("sendRankscoreInfors", 1).get(0)[2]);
		Object[] push = Host.await("sendPushPic", 1).get(0);
		assertEquals(true, push[0]);
		assertTrue(((String) push[1]).endsWith("/popstarimage/push.png"));
		//概率表已存入本地
		Game.awaitWork(server, "getLogic.action", 2, NetInterfaceTools.class);
		assertEquals(90, local.getLocalgailvData("3")[1]);
		assertEquals(30, local.getLocalMotianlungailvData("1")[11]);

		//再次启动: 服务器上星钻增加了5
		server.reply("getUserInfoChange.action", "{\"Statue\":1,\"jbstate\":\"8\",\"changeMoney\":\"5\"}");
		// Clearing lets await count calls from the new start only.
		Engine.clear();
		Host.start(true);
		assertEquals("17", ((String[]) Host.await("senduserInfor", 1).get(0)[1])[6]);
		assertEquals("17", local.SingeUserInfor(6));
		//服务器直接设定的值小于0时存为0
		server.reply("getUserInfoChange.action", "{\"Statue\":1,\"jbstate\":\"9\",\"changeMoney\":\"-5\"}");
		Engine.clear();
		Host.start(true);
		assertEquals("0", ((String[]) Host.await("senduserInfor", 1).get(0)[1])[6]);
	}
}
