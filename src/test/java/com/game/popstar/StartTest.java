/*
 * Starts PopStar with no network and checks the default user record, the activity flags and the
 * network status sent to the engine.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.cocos2dx.host.Engine;
import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务1: 首次启动, 没有网络
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void offlineFirstRunSendsDefaultUser() {
		Host.start(false);
		Object[] user = Host.await("senduserInfor", 1).get(0);
		assertEquals(true, user[0]);
		String[] fields = (String[]) user[1];
		assertEquals(16, fields.length);
		//机型名长于10个字符时用IMEI前8位作为名字
		assertEquals(Build.MODEL.length() < 10 ? Build.MODEL + Host.IMEI.substring(0, 5) : Host.IMEI.substring(0, 8), fields[0]);
		assertArrayEquals(new Object[] { false, false }, Host.await("sendActivitysStatues", 1).get(0));
		// This reads the calls without waiting, so sendNetStatue must already have been sent by
		// the time the two awaits above return.
		assertEquals(false, Engine.calls("sendNetStatue").get(0)[0]);
	}
}
