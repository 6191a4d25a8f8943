/*
 * Collects static helpers and shared flags: network type, device and SIM identifiers, and channel
 * and billing values from manifest meta-data. It also reverses strings, builds random prize text
 * and launches installed apps. SureTwice is a mutable static set by
 * NetInterfaceTools.getPayControl.
 */
package com.game.popstar.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.util.Random;

public class Staticcommon {
	//默认用户信息, 顺序同 StaticDataInfor.userInfor
	public static String[] InitData = { "popstar", "0", "0", "0", "0", "1",
			"0", "0", "0", "0", "0", "0", "0", "0", "0", "0" };
	//手机型号
	public static String MobileStyle = Build.MODEL;
	//排行奖励服务是否已拉取过奖品
	public static boolean NetStart = false;
	//支付是否二次确认
	public static boolean SureTwice = false;
	//下载的推广apk存放目录
	public static final String SD_APK = Environment.getExternalStorageDirectory() + "/popstarapk";
	//系统聊天消息
	public static final String[] textSystem = { "欢迎来到消灭星星PK场!",
			"抢到礼球就能成为擂主!", "擂主可以获得丰厚的星币奖励!", "请文明聊天,禁止刷屏!" };

	/**
	 * 网络状态: 0 wifi, 1 移动网络, 2 无网络
	 */
	public static int CheckNetworkState(Context ct) {
		ConnectivityManager cm = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as 2. Any connected type other than
		// wifi counts as 1.
		if (info == null || !info.isConnected())
			return 2;
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
	}

	public static String getIMEI(Context ct) {
		// getDeviceId needs the phone-state permission; without it, recent Android releases throw
		// SecurityException.
		return ((TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getImsi(Context ct) {
		return ((TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	//渠道号, 计费渠道号, 计费key 写在AndroidManifest的meta-data里
	public static String getAPPIndustry(Context ct) {
		return getMetaData(ct, "APP_INDUSTRY");
	}

	public static String getpaySDKCHannelID(Context ct) {
		return getMetaData(ct, "PAY_CHANNEL");
	}

	public static String getPaySDKKey(Context ct) {
		return getMetaData(ct, "PAY_KEY");
	}

	private static String getMetaData(Context ct, String key) {
		try {
			// A key absent from meta-data yields the text "null", because String.valueOf receives
			// a null Object. An app with no meta-data at all leaves metaData null and throws
			// NullPointerException.
			return String.valueOf(ct.getPackageManager().getApplicationInfo(ct.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	//服务器返回的字符串是倒序的十六进制串, 还原成正常顺序
	public static String exChange(String str) {
		// Only the character order is reversed: "A1B2" becomes "2B1A".
		return new StringBuilder(str).reverse().toString();
	}

	//系统消息: 随机奖励
	public static String getRandomPrice(int type) {
		// nextInt(10)+1 is 1 to 10, so type 2 gives 2000 to 20000 in steps of 2000.
		int coin = (new Random().nextInt(10) + 1) * 1000 * type;
		return "恭喜玩家在摩天轮中获得" + coin + "星币!";
	}

	//打开已安装的应用
	public static void openApp(Context ct, String packageName) {
		Intent intent = ct.getPackageManager().getLaunchIntentForPackage(packageName);
		// A missing app, or one with no launcher activity, gives null, and nothing opens.
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ct.startActivity(intent);
		}
	}
}
