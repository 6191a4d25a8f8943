/*
 * Loads a native library when the application process starts, before any activity is created.
 */
package com.game.popstar.pay;

import android.app.Application;

public class CmgameApplication extends Application {
	// 初始化必须要的步骤，加载必要的库
	@Override
	public void onCreate() {
		try {
			System.loadLibrary("megjb");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
