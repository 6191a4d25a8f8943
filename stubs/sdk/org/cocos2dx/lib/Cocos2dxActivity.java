/*
 * 替身 (stand-in): Cocos2d-x 引擎的 Java Activity. 引擎的渲染部分不在这里重建,
 * onCreate 只调用 init(), init() 不绘制任何东西; PopStar 覆盖这两个方法.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {
	}
}
