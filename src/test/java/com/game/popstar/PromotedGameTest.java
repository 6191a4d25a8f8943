/*
 * Checks the promoted game flow through downloadApk. The first call downloads the apk, reports
 * status 2, shows a toast and opens the installer. A second call opens the installer without
 * another download. The package-added broadcast reports status 1, and once a launcher activity
 * exists, the call opens that activity.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.game.popstar.jni.getFromCocoJni;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//任务18: 推广游戏: 下载, 安装界面, 打开; 安装完成的广播
@RunWith(RobolectricTestRunner.class)
public class PromotedGameTest {
	@Test
	public void promotedGameIsDownloadedInstalledAndOpened() throws Exception {
		PopStar game = Game.online();
		// The served bytes are only downloaded and saved; the test checks the intent that follows,
		// not their content.
		Game.server.reply("starfruit.apk", new byte[] { 'P', 'K', 3, 4 });
		getFromCocoJni.downloadApk("1");
		assertEquals("2", Host.await("ChangeApkDownloadStatue", 1).get(0)[0]);
		assertEquals("下载成功请安装", ShadowToast.getTextOfLatestToast());
		Intent install = shadowOf(game).getNextStartedActivity();
		// The installer intent carries the apk MIME type and a data URI that ends in the file
		// name.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("starfruit.apk", install.getData().getLastPathSegment());
		//已下载: 直接打开安装界面
		getFromCocoJni.downloadApk("1");
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		// A single request in total shows that the second call reused the saved file.
		assertEquals(1, Game.server.requests("starfruit.apk").size());

		//安装完成的广播
		//Robolectric 登记清单里的接收器时丢了 data scheme, 按包管理器解析的结果送达
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.starfruit"));
		// Each matching receiver class is created through its no-argument constructor and handed
		// the intent directly.
		for (ResolveInfo receiver : game.getPackageManager().queryBroadcastReceivers(added, 0))
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(game, added);
		assertEquals("1", Host.await("ChangeApkDownloadStatue", 2).get(1)[0]);
		//已安装: 打开游戏
		ComponentName main = new ComponentName("com.example.starfruit", "com.example.starfruit.Main");
		// Adding a launcher activity for the package makes downloadApk open the game instead of
		// the installer.
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(main,
				new IntentFilter(Intent.ACTION_MAIN) {
					{
						addCategory(Intent.CATEGORY_LAUNCHER);
					}
				});
		getFromCocoJni.downloadApk("1");
		Host.idle(100);
		assertEquals(main, shadowOf(game).getNextStartedActivity().getComponent());
	}
}
