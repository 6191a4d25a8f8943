/*
 * Shows a system toast for a caller-chosen number of milliseconds by showing it again every two
 * seconds until an end time passes, then cancelling it.
 */
package com.game.popstar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * 自定义Toast, 显示指定的毫秒数
 */
public class CToast {
	private Toast mToast;
	private int mDuration;
	private long mEndTime;
	private Handler mHandler = new Handler();

	public static CToast makeText(Context context, String text, int duration) {
		CToast ctoast = new CToast();
		ctoast.mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		ctoast.mDuration = duration;
		return ctoast;
	}

	public void show() {
		mEndTime = SystemClock.uptimeMillis() + mDuration;
		mShowRunnable.run();
	}

	//系统Toast最长只显示几秒, 到时间前不断重新显示
	private Runnable mShowRunnable = new Runnable() {
		public void run() {
			// Example: a duration of 5000 shows the toast at 0, 2000 and 4000 ms and cancels it at
			// 6000. A duration of 0 cancels at once, because the time is not below the end time.
			if (SystemClock.uptimeMillis() < mEndTime) {
				mToast.show();
				mHandler.postDelayed(this, 2000);
			} else {
				mToast.cancel();
			}
		}
	};
}
