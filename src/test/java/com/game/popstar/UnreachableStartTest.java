/*
 * Starts PopStar online against local servers that have no replies set, so the user request fails.
 * The test expects a temporary user and a load-failure toast.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.cocos2dx.host.Host;
import org.cocos2dx.host.PopServices;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//任务1: 联网但服务器没有回复用户信息, 发送临时用户
@RunWith(RobolectricTestRunner.class)
public class UnreachableStartTest {
	@Test
	public void serverWithoutUserSendsTemporaryUser() throws Exception {
		// No reply is registered, so every path, including the user-data one, gets 404.
		PopServices.start();
		Host.start(true);
		String[] user = (String[]) Host.await("senduserInfor", 1).get(0)[1];
		// Unlike the offline default, the name is always the model plus the first 5 IMEI digits,
		// whatever the model's length.
		assertEquals(Build.MODEL + Host.IMEI.substring(0, 5), user[0]);
		assertEquals("网络数据加载失败", ShadowToast.getTextOfLatestToast());
	}
}
