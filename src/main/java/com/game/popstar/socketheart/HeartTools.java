/*
 * Lazy singleton wrapper. stratSocket reports whether the heartbeat connection could be opened,
 * and sendheart sends a "0x11" frame through it while registering the given frame for replies.
 */
package com.game.popstar.socketheart;

public class HeartTools {

	private static HeartTools ftll = null;

	

	public static HeartTools getInstance() {
		if (ftll == null)
			ftll = new HeartTools();
		return ftll;
	}


	public boolean stratSocket() {
		HeartMySocketClient proxy =
				HeartMySocketClient.getInstance();
		if (proxy != null) {
			return true;
		}
		return false;
	}
	
	public void sendheart(HeartSocketFrame act) throws Exception {
		System.out.println("发心跳++++++++++++");
		HeartMySocketClient.getInstance()
		.sendmessage(act, "0x11");

	}
	

	
}
