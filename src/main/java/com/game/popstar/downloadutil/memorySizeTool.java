/*
 * Reports whether external storage has more than 10 MiB available.
 */
package com.game.popstar.downloadutil;

import android.os.Environment;
import android.os.StatFs;

public class memorySizeTool {
	//活动图片需要的最小空间
	private static final long MIN_SIZE = 10 * 1024 * 1024;

	//SD卡剩余空间是否足够
	public static boolean ifMemorySizeOk() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Casting to long before multiplying keeps large cards from overflowing int.
		return (long) stat.getAvailableBlocks() * stat.getBlockSize() > MIN_SIZE;
	}
}
