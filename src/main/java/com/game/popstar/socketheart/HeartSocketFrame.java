/*
 * Callback type receiving each nonempty text line read from the heartbeat socket.
 */
package com.game.popstar.socketheart;

public abstract class HeartSocketFrame {

	public abstract void resceiveDate(String str);

}
