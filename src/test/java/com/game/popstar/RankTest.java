/*
 * Checks that rank-list replies from the canned server reach the engine through sendRankType, and
 * that the service PopStar asks Android to start posts an award notification. The test also checks
 * that Staticcommon.NetStart ends up true.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.model.Staticcommon;
import com.game.popstar.rank.broadService;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//任务10: 排行榜; 任务11: 排行奖励通知
@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Test
	public void rankListsReachTheEngineAndAwardsAreNotified() throws Exception {
		PopStar game = Game.online();
		Game.server.reply("maxgraderank", "{\"list\":[{\"name\":\"甲\",\"grade\":9000,\"iconurl\":2},"
				+ "{\"name\":\"乙\",\"grade\":8000}],\"myrank\":{\"index\":5,\"grade\":3000}}");
		getFromCocoJni.getRankType("1");
		// The second list entry has no iconurl, so its icon comes back as "0". The own rank "5"
		// and grade "3000" come from myrank, and "1" echoes the rank type requested.
		assertArrayEquals(new Object[] { true, "5", "3000", "1", new String[] { "甲", "乙" }, new String[] { "2", "0" },
				new String[] { "9000", "8000" } }, Host.await("sendRankType", 1).get(0));
		Game.server.reply("payrank", "{\"list\":[]}");
		getFromCocoJni.getRankType("2");
		// get(1) is the second sendRankType call. For type "2", an empty list is expected to give
		// a false status.
		assertEquals(false, Host.await("sendRankType", 2).get(1)[0]);

		//PopStar 启动时要求启动的服务, 像 Android 一样启动它
		Intent started = shadowOf(game.getApplication()).getNextStartedService();
		assertEquals(broadService.class.getName(), started.getComponent().getClassName());
		// create() then startCommand(0, 1) runs the service's onCreate and onStartCommand with
		// flags 0 and start id 1.
		Robolectric.buildService(broadService.class, started).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		// Host.until gives up silently after about ten seconds, so a notification that never
		// arrives shows up as a failure on the next line.
		Host.until(() -> shadowOf(nm).size() > 0);
		assertEquals("颁奖啦!", shadowOf(shadowOf(nm).getNotification(0)).getContentTitle());
		assertEquals(true, Staticcommon.NetStart);
	}
}
