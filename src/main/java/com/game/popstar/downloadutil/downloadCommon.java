/*
 * Holds the promoted game's download URL, package and push-picture URL, set from a server reply.
 * It also checks whether that app is installed or its APK file exists, and opens the system
 * installer. A shared-preferences flag records whether an install reward is still unclaimed.
 */
package com.game.popstar.downloadutil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 推广游戏的信息, 由服务器下发
 */
public class downloadCommon {
	private static downloadCommon apkadinfo = null;
	private static Context ct;
	private String ApkURL;
	private String Apkpackage;
	private String PushPicUrl;

	/**
	 * The context is captured only on the first call and is used by the preference methods.
	 */
	public static downloadCommon getInstance(Context context) {
		if (apkadinfo == null) {
			ct = context;
			apkadinfo = new downloadCommon();
		}
		return apkadinfo;
	}

	public String getApkURL() {
		return ApkURL;
	}

	public void setApkURL(String apkURL) {
		ApkURL = apkURL;
	}

	public String getApkpackage() {
		return Apkpackage;
	}

	public void setApkpackage(String apkpackage) {
		Apkpackage = apkpackage;
	}

	public String getPushPicUrl() {
		return PushPicUrl;
	}

	public void setPushPicUrl(String pushPicUrl) {
		PushPicUrl = pushPicUrl;
	}

	//安装推广游戏后是否还未领取奖励
	public boolean getApkYes() {
		// Defaults to false when the key has never been written.
		SharedPreferences settings = ct.getSharedPreferences("popstargame", Context.MODE_PRIVATE);
		return settings.getBoolean("ApkYes", false);
	}

	public void setApkYes(boolean ApkYes) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", Context.MODE_PRIVATE);
		// commit writes synchronously; its success result is dropped.
		settings.edit().putBoolean("ApkYes", ApkYes).commit();
	}

	//应用是否已安装
	public boolean googleifsystem(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	//apk是否已下载到该路径
	public boolean getUninstallApk(Context context, String path) {
		// Only existence is checked, not whether the file is a complete APK.
		return new File(path).exists();
	}

	//打开系统安装界面
	public void googleapkinstall(String path, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-activity context start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
