/*
 * 替身 (stand-in): 运行游戏的 Android 设备. 在 Robolectric 里设置设备状态
 * (IMEI, 网络, SD卡, 时钟), 并空转主线程 Looper 直到引擎收到期望的调用.
 */
package org.cocos2dx.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.game.popstar.PopStar;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

public class Host {
	/**
	 * This is a fixed IMEI, where a real device reports its own. The tests build expected user
	 * names from its first 5 or 8 digits.
	 */
	public static final String IMEI = "860123456789012";

	//设备状态: IMEI, 联网或断网, SD卡已挂载且有空间, 时钟为当前时间
	public static void device(boolean online) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		network(online);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowBitmapFactory.setAllowInvalidImageData(false);//没有的图片文件读不出来
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		if (System.currentTimeMillis() > 1000000L + android.os.SystemClock.uptimeMillis())
			ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()));
	}

	//像 Android 一样启动 PopStar: 创建, 启动, 恢复
	public static PopStar start(boolean online) {
		device(online);
		return Robolectric.buildActivity(PopStar.class).setup().get();
	}

	public static void network(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online here always means a connected Wi-Fi network, and offline means no active network
		// at all.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	//空转主线程, 直到引擎的某个方法收到至少 count 次调用, 返回这些调用
	public static List<Object[]> await(String method, int count) {
		until(() -> Engine.calls(method).size() >= count);
		return Engine.calls(method);
	}

	//空转主线程, 直到条件成立 (最多10秒)
	public static void until(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			idle(50);
	}

	//时钟前进, 执行到期的延时消息
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	//空转主线程一段时间, 让后台线程的消息送到
	public static void idle(long millis) {
		long end = System.nanoTime() + millis * 1000000L;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.nanoTime() < end);
	}
}
