/*
 * Listens for package-installed broadcasts. When the new package matches the APK that
 * downloadCommon tracks, it reports the event with UMengPoint("15", "28") and passes status "1" to
 * the native side.
 */
package com.game.popstar.downloadutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.jni.sendToCocoJni;

public class installReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			// The data string has the form "package:a.b.c", and the text after the last colon
			// gives "a.b.c".
			String packageName=Uri.decode(intent.getDataString()).substring(Uri.decode(intent.getDataString()).lastIndexOf(":")+1);
			if (packageName.equals(downloadCommon.getInstance(context).getApkpackage())) {
				getFromCocoJni.UMengPoint("15", "28");
				sendToCocoJni.ChangeApkDownloadStatue("1");	
			}	
		}
	}
}
