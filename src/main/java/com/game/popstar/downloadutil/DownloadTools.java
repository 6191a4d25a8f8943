/*
 * Downloads a file from a URL into Staticcommon.SD_APK on its own thread and reports to the given
 * Handler: message 35 once the whole body is written, and message 36 after any exception, in which
 * case the partly written file is deleted. Start it with start(), not run(), so that the network
 * work stays off the caller's thread.
 */
package com.game.popstar.downloadutil;

import android.content.Context;
import android.os.Handler;

import com.game.popstar.model.Staticcommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载推广apk, 完成发35, 失败发36
 */
public class DownloadTools extends Thread {
	private Handler handler;
	private String url;
	private String fileName;

	public DownloadTools(Context ct, Handler handler, String url, String fileName) {
		this.handler = handler;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		// The path is SD_APK concatenated with fileName, so SD_APK must end with a separator for
		// the file to land inside that directory.
		File file = new File(Staticcommon.SD_APK + fileName);
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Both limits are 10000 ms; a stalled connect or read throws, and the download ends in
			// message 36.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
			os.close();
			is.close();
			handler.sendEmptyMessage(35);
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			handler.sendEmptyMessage(36);
		}
	}
}
