/*
 * Drives the heartbeat. heartlogin opens the heart socket on a background thread with retries.
 * sendHeart loops, sending a heartbeat every 15 seconds until the client's close flag is set.
 * resceiveDate handles lines from the socket reader, and HeartFlag counts heartbeats sent since
 * the last "0x12" reply.
 */
package com.game.popstar.socketheart;

import android.os.Looper;

import com.game.popstar.action.localData;

public class HeartMainAct extends HeartSocketFrame {

	int HeartFlag  =0;

	HeartTools tools;

	localData mylocal = localData.getInstance();

	int count = 0;

	public void heartlogin() {
		
		tools = HeartTools.getInstance();
		new Thread() {
			public void run() {
				// stratSocket runs before the count test, so at most six connection attempts are
				// made, with close() between failures; count is a field and is not reset between
				// calls.
				while (!tools.stratSocket() && count < 5) {
					count += 1;
					HeartMySocketClient.close();
				}
			};
		}.start();

	}

	@Override
	public void resceiveDate(final String str) {
		
		if (str.equals("0x12")) {
			HeartFlag = 0;
			System.out.println("心跳接收正常++++++++++++++++++");
		}
		
	}

	public void sendHeart() {
		
	
		try {
			
			new Thread(){
				public void run() {
					super.run();
					Looper.prepare();
					while(true){
						if(HeartMySocketClient.HeartCloseFlag){
							return;
						}
						try {
							tools = new HeartTools();
							tools.sendheart(HeartMainAct.this);
							
							System.out.println("这里延迟了多久++++++");
							// The 15000 ms sleep sets the heartbeat period; HeartFlag rises once
							// per period until a reply resets it.
							Thread.sleep(15000);
							
							HeartFlag++ ;
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
			}.start();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
}
