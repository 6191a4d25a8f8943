/*
 * Checks the Ferris wheel logic in two phases. Offline, results come from built-in tables: with
 * probability 50 and 5 paid the position is 3 and results vary, and fixed probability and paid
 * pairs map to fixed positions. Then the game restarts online and stores the tables returned by
 * getLogic.action. Later spins, both plain and detail, are expected to follow those stored tables.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.popstar.contral.NetInterfaceTools;
import com.game.popstar.jni.getFromCocoJni;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2dx.host.Engine;
import org.cocos2dx.host.Host;
import org.cocos2dx.host.PopServices;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务6: 摩天轮, 先用内置概率表, 再用服务器下发的概率表
@RunWith(RobolectricTestRunner.class)
public class FerrisWheelTest {
	@Test
	public void resultsComeFromBuiltInThenStoredTables() throws Exception {
		Host.start(false);
		Host.await("senduserInfor", 1);
		// 50 spins give enough draws for the built-in table to produce more than one distinct
		// result.
		Set<String> results = spin(50);
		//概率50, 已付5元: 玩家容易赢取的位置3; 内置表60%会赢
		assertTrue(results.size() > 1);
		for (String result : results)
			assertTrue(result.equals("100") || Integer.parseInt(result) >= 0 && Integer.parseInt(result) <= 9);
		//位置由概率和已付金额决定: 0普通 1不可能赢 2长时间不赢 3容易赢
		String[][] positions = { { "10", "0", "2" }, { "30", "0", "0" }, { "50", "8", "0" }, { "85", "20", "3" },
				{ "95", "50", "1" }, { "250", "80", "1" }, { "250", "120", "2" } };
		// Each row is probability, paid, expected position, and the position is read from the
		// latest sendLogicInfor call; for example, 85 and 20 give 3, and 250 and 80 give 1.
		for (String[] position : positions) {
			getFromCocoJni.getMoTianLunLogic("5", "1", position[0], position[1]);
			List<Object[]> calls = Engine.calls("sendLogicInfor");
			assertEquals(position[0] + "/" + position[1], position[2], calls.get(calls.size() - 1)[0]);
		}

		//联网再次启动时拉取概率表: 位置3必赢且只出第10种奖品, 详细表只出第12种; 最后一个字段不是两个值的行跳过
		PopServices server = PopServices.start();
		// For position 3, win is 100 and the only nonzero prize weight is aaa, the tenth, so every
		// spin should give 9; the detail rows are expected to give only 11.
		server.reply("getLogic.action", "{\"Statue\":1,\"1\":[{\"type\":3,\"win\":100,\"lose\":0,\"111\":0,\"222\":0,\"333\":0,"
				+ "\"444\":0,\"555\":0,\"666\":0,\"777\":0,\"888\":0,\"999\":0,\"aaa\":100,\"bbb\":0}],\"100\":[{\"type\":2,"
				+ "\"111\":0,\"222\":0,\"333\":0,\"444\":0,\"555\":0,\"666\":0,\"777\":0,\"888\":0,\"999\":0,\"aaa\":0,\"bbb\":5},{\"type\":1,"
				+ "\"111\":0,\"222\":0,\"333\":0,\"444\":0,\"555\":0,\"666\":0,\"777\":0,\"888\":0,\"999\":0,\"aaa\":0,\"bbb\":99101}]}");
		// The network is on before the restart so that startup fetches the tables.
		Host.network(true);
		Host.start(true);
		// Waits for both getLogic requests and for NetInterfaceTools threads to finish storing, so
		// that the spins read the stored tables.
		Game.awaitWork(server, "getLogic.action", 2, NetInterfaceTools.class);
		results = spin(30);
		assertEquals("[9]", results.toString());
		Engine.clear();
		// 500 detail spins make any result other than 11 very likely to show up if the table
		// allowed one.
		for (int i = 0; i < 500; i++)
			getFromCocoJni.getMoTianLunDetaiLogic("1");
		Set<String> details = new HashSet<String>();
		for (Object[] call : Engine.calls("sendLogicDetailInfor"))
			details.add((String) call[0]);
		assertEquals("[11]", details.toString());
	}

	/**
	 * Spins with probability 50 and 5 paid, asserts one call per spin with position 3 in each, and
	 * returns the distinct results; the engine record is cleared first so the counts start fresh.
	 */
	private static Set<String> spin(int times) {
		Engine.clear();
		for (int i = 0; i < times; i++)
			getFromCocoJni.getMoTianLunLogic("5", "1", "50", "5");
		Set<String> results = new HashSet<String>();
		List<Object[]> calls = Engine.calls("sendLogicInfor");
		for (Object[] call : calls) {
			assertEquals("3", call[0]);
			results.add((String) call[1]);
		}
		assertEquals(times, calls.size());
		return results;
	}
}
