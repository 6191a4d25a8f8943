/*
 * Checks purchases from the billing answer through to the engine and server reports. Each
 * sendpaySuc call carries price, result and the flag passed to payCoin; the result is -1 when
 * billing did not pay and the coin amount when it did. A paid purchase is reported to
 * putCharge.action and tried again when the server answers rflag 0. With Staticcommon.SureTwice
 * set, confirmation dialogs come first, and their buttons lead on to billing.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.cmgame.billing.api.GameInterface;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.model.Staticcommon;
import com.game.popstar.pay.PayDialog;
import com.game.popstar.pay.PayDialogone;
import com.game.popstar.pay.PayDialogtwo;

import java.util.List;
import java.util.Map;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

//任务7: 购买星币和道具
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	@Test
	public void billingAnswersReachTheEngineAndConfirmScreensLeadToBilling() throws Exception {
		Game.online();
		//计费替身默认回答未支付
		getFromCocoJni.payCoin("1", "2000", "0");
		// 2000 coins cost 2, and billing answers unpaid, so the result is -1.
		assertArrayEquals(new Object[] { "2", "-1", "0" }, Host.await("sendpaySuc", 1).get(0));
		//测试让下一次支付成功
		Game.server.reply("putCharge.action", "{\"rflag\":\"1\"}");
		GameInterface.setNextPayResult(1);
		getFromCocoJni.payCoin("1", "7000", "0");
		assertArrayEquals(new Object[] { "6", "7000", "0" }, Host.await("sendpaySuc", 2).get(1));
		Map<String, String> report = Game.requests("putCharge.action", 1).get(0);
		assertEquals("6", report.get("money"));
		// The content joins 02 and the item text with @.
		assertEquals("02@购买6000星币额外送1000星币", report.get("content"));
		Host.idle(200);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		//服务器没记下支付时再试两次
		Game.server.reply("putCharge.action", "{\"rflag\":\"0\"}");
		GameInterface.setNextPayResult(1);
		getFromCocoJni.payCoin("1", "2000", "0");
		Host.idle(1000);
		// One earlier report plus three attempts here, the first try and two retries, make 4.
		assertEquals(4, Game.requests("putCharge.action", 4).size());
		List<Map<String, String>> reports = Game.server.requests("putCharge.action");
		// The retries reuse the payid of the first attempt.
		assertEquals(reports.get(1).get("payid"), reports.get(3).get("payid"));

		//二次确认: 商城的星币礼包
		Staticcommon.SureTwice = true;
		getFromCocoJni.payCoin("1", "2000", "0");
		Host.idle(200);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PayDialog);
		// The button is found by its countdown label; tapping it goes on to billing, which again
		// answers unpaid.
		Screens.tap(dialog.getWindow().getDecorView(), "(9秒)");
		assertArrayEquals(new Object[] { "2", "-1", "0" }, Host.await("sendpaySuc", 4).get(3));
		//死亡时购买: 取消后提示, 返回再确认
		getFromCocoJni.payCoin("2", "5", "1");
		Host.idle(200);
		assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialogone);
		// Cancel on the first dialog opens PayDialogtwo, and back returns to the same
		// PayDialogone, which is still showing.
		Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
		assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialogtwo);
		Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "返回");
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PayDialogone && dialog.isShowing());
		Screens.tap(dialog.getWindow().getDecorView(), "确认");
		// The third value is the flag passed to payCoin, which is 1 here.
		assertArrayEquals(new Object[] { "2", "-1", "1" }, Host.await("sendpaySuc", 5).get(4));
	}
}
