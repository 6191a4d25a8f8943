/*
 * Drives the activity features through getFromCocoJni and checks what reaches the engine and the
 * PopServices server. It covers the two rank rewards fetched at startup, the award claim report,
 * and the detail lists sent after buying coins, with and without server details. It also covers
 * the activity picture download with storage mounted, removed and failing.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.game.popstar.action.StaticActCommon;
import com.game.popstar.action.localData;
import com.game.popstar.jni.getFromCocoJni;

import java.io.File;
import java.util.Map;

import org.cocos2dx.host.Host;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

//任务9: 活动
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
	@Test
	public void rewardsPicturesAndBuyCoinDetailsReachTheEngine() throws Exception {
		PopStar game = Game.online();
		//启动时拉取的两个排行奖励
		getFromCocoJni.getActNomoney();
		// Game.online cleared the engine record after startup, so the first call awaited here
		// comes from getActNomoney.
		Object[] detail = Host.await("sendDetailActivitys", 1).get(0);
		assertEquals(true, detail[0]);
		assertArrayEquals(new String[] { "1000", "1001" }, (String[]) detail[4]);

		//领取排行奖励告知服务器
		Game.server.reply("receiveaward", "{\"rflag\":1}");
		getFromCocoJni.cleanActNum("1000");
		Map<String, String> award = Game.requests("receiveaward", 1).get(0);
		assertEquals("a003", award.get("toa"));
		assertEquals("11", award.get("id"));

		//首次购买星币: 首充和本次购买两次详情
		JSONObject desc = new JSONObject().put("Statue", 1);
		// Coin and Coincontent are put after this loop, so they win if the same keys appear in
		// ActDetail.
		for (int i = 0; i < StaticActCommon.ActDetail.length; i++)
			desc.put(StaticActCommon.ActDetail[i], "0").put(StaticActCommon.ActDetailContent[i], "");
		desc.put("Coin", "500").put("Coincontent", "首充送500星币");
		Game.server.reply("getActDesc.action", desc.toString());
		getFromCocoJni.sendBuyCoin("6");
		// The purchase adds two detail calls after the one from getActNomoney, so three are
		// awaited and index 2 is read.
		detail = Host.await("sendDetailActivitys", 3).get(2);
		assertArrayEquals(new String[] { "0:100/2:1/", "500", "500" }, (String[]) detail[1]);
		assertEquals("首充送500星币", ((String[]) detail[2])[2]);
		assertEquals("101", Game.requests("getActDesc.action", 2).get(0).get("money"));
		//服务器不给详情时也通知引擎
		Game.server.reply("getActDesc.action", "{\"Statue\":0}");
		getFromCocoJni.sendBuyCoin("6");
		// With Statue 0 the engine still gets a fourth detail call, and its first value is true.
		assertEquals(true, Host.await("sendDetailActivitys", 4).get(3)[0]);

		//活动图片由服务器替身提供
		getFromCocoJni.getLocalActPic("1");
		assertTrue(((String[]) Host.await("sendActivitysPic", 1).get(0)[0])[0].endsWith("/popstarimage/act7.png"));
		assertEquals(true, Host.await("sendActPicFlag", 1).get(0)[0]);
		assertEquals(1, Game.server.requests("act7.png").size());
		// With storage removed, the next picture request is expected to report a false flag.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		getFromCocoJni.getLocalActPic("1");
		assertEquals(false, Host.await("sendActPicFlag", 2).get(1)[0]);
		//图片下载失败
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Deleting the cached act7.png forces a new download, and that download gets bytes that
		// are not an image, so the flag is false.
		new File(StaticActCommon.sd_uri, "act7.png").delete();
		Game.server.reply("act7.png", "坏图");
		getFromCocoJni.getLocalActPic("1");
		assertEquals(false, Host.await("sendActPicFlag", 3).get(2)[0]);
		// Setting act number 7 is expected to leave localData.getActNew false.
		getFromCocoJni.setNewActNo("7");
		assertEquals(false, localData.getInstance().getActNew(game));
	}
}
