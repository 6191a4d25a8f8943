/*
 * Checks the quick-purchase screen. After payCoin with 4500, the pay_action activity shows the
 * offer of 4000 plus 500 for 4. Confirming reports 4, -1, 0, and the back key reports 4, 1, 0 and
 * finishes the screen.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.pay.pay_action;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//任务8: 快速购买界面
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {
	@Test
	public void screenShowsPurchaseConfirmsAndBacksOut() throws Exception {
		Host.start(false);
		getFromCocoJni.payCoin("1", "4500", "0");
		// The first sendpaySuc comes from payCoin itself, before the screen is built.
		Host.await("sendpaySuc", 1);
		pay_action screen = Robolectric.buildActivity(pay_action.class).setup().get();
		assertNotNull(Screens.find(screen.getWindow().getDecorView(), "购买4000星币额外送500星币，需要支付4元，您是否确认购买?"));
		Screens.tap(screen.getWindow().getDecorView(), "确认购买");
		assertArrayEquals(new Object[] { "4", "-1", "0" }, Host.await("sendpaySuc", 2).get(1));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertArrayEquals(new Object[] { "4", "1", "0" }, Host.await("sendpaySuc", 3).get(2));
		assertEquals(true, screen.isFinishing());
	}
}
