/*
 * Helpers that find a TextView by its exact text and tap it by dispatching a touch-down and a
 * touch-up, then draining the main looper.
 */
package com.game.popstar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

//测试用: 在界面里按文字找到视图, 点击按钮 (按下再抬起)
class Screens {
	/**
	 * Searches depth first in child order and returns the first exact match, or null when no
	 * TextView in the tree has this text.
	 */
	static TextView find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void tap(View root, String text) {
		// If no view has this text, find returns null and the next line throws
		// NullPointerException.
		View button = find(root, text);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Android posts the click on ACTION_UP to the view's handler, so the click listener only
		// runs once the main looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
