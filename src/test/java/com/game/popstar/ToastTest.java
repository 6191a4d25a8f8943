/*
 * Sends a plain toast and a rank toast through getFromCocoJni and checks the text shown, then
 * checks that the rank toast is shown again while the clock runs.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.popstar.jni.getFromCocoJni;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//任务13: 提示
@RunWith(RobolectricTestRunner.class)
public class ToastTest {
	@Test
	public void toastsShowTheirText() {
		Host.start(false);
		getFromCocoJni.ShowToast("星星不够了");
		// This gives a toast posted from another thread time to reach the main looper before it is
		// read.
		Host.idle(100);
		assertEquals("星星不够了", ShadowToast.getTextOfLatestToast());
		getFromCocoJni.RankToast("2", "0", "3");
		Host.idle(100);
		assertEquals("你还差点就可以冲到礼球榜到第3名!日榜奖励等着你哦", ShadowToast.getTextOfLatestToast());
		//CToast 在4秒内一直显示
		Host.advance(3000);
		// Two toasts were shown before the clock moved. At least one more is needed, so the rank
		// toast must have been shown again within those 3000 ms.
		assertTrue(ShadowToast.shownToastCount() >= 3);
	}
}
