/*
 * Activity base whose resceiveDate receives each line read from the socket.
 */
package com.game.popstar.socketfightball;

import android.app.Activity;

public abstract class FSocketFrame extends Activity {
	public abstract void resceiveDate(String message);
}
