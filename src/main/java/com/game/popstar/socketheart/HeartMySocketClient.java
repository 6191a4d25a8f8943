/*
 * Owns one static TCP connection for heartbeats. getInstance connects lazily, then starts a reader
 * thread and the heartbeat loop of a static HeartMainAct. sendmessage writes length-prefixed
 * frames and records the frame that receives incoming lines. close tears the state down so that
 * the reader loop and the heartbeat loop both stop. The socket, instance and close flag are static
 * and shared by all callers.
 */
package com.game.popstar.socketheart;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class HeartMySocketClient {
	private static Socket client;
	
	public static boolean HeartCloseFlag =false;
	
	private static HeartMySocketClient instance = null;
	HeartSocketFrame act;
	private static HeartMainAct heartmain = new HeartMainAct();
	
	public static HeartMySocketClient getInstance(){
		if (instance == null) {
			
			try {
				// The host comes from the popstar.server system property and the port is 9018. If
				// connecting fails, the exceptions are swallowed and null is returned, which
				// HeartTools.stratSocket reports as false.
				client = new Socket(System.getProperty("popstar.server", "203.0.113.10"), 9018);
				instance = new HeartMySocketClient();
				instance.startThread();//读线程在 instance 赋值之后才启动, 否则 while (instance != null) 一开始就退出
				heartmain.sendHeart();
			} catch (UnknownHostException e) {
				
			} catch (IOException e) {
				
			}
		}
		return instance;
		
	}
	
	private HeartMySocketClient(){
	}
	/**
	 * Clearing instance ends the reader loop and makes the next getInstance reconnect. The flag
	 * ends sendHeart's loop, and closing the socket makes a blocked readLine throw.
	 */
	public static void close() {
		try {
			instance = null;
			HeartCloseFlag = true;
			System.out.println("心跳推出挂线+++++++++");
			if (client != null) {
				client.close();
			}
		} catch (IOException e) {
		}
	}

	private void startThread() {
		Thread thread = new Thread() {
			public void run() {
				BufferedReader reader = null;//一个连接只用一个 reader, 它多读进缓冲的行不会丢
				while (instance != null) {
					if (client != null && client.isConnected()) {
						try {
							if (reader == null)
								reader = new BufferedReader(new InputStreamReader(
									client.getInputStream()));
							// Each line is passed to act, the frame last given to sendmessage;
							// empty lines are dropped, and null means the stream has ended.
							String data = reader.readLine();

							if (data != null) {
								if (!data.equals("")) {
									act.resceiveDate(data);
								}
							}else{
								// 服务器关闭了连接
								show掉线();
								break;
							}
						} catch (IOException e) {
							System.out.println("这里报错++++++++++++++++"+e.toString());
							show掉线();//读不了了, 和连接关闭一样结束
							break;
						}

					}
				}

			};
		};
		thread.start();

	}

	public void sendmessage(HeartSocketFrame act,String userName){
		this.act = act;
		try {
			
			DataOutputStream osw =
					new DataOutputStream(client.getOutputStream());
			
			// Frame layout is a 4-byte big-endian length followed by the UTF-8 bytes; for "0x11"
			// that is 00 00 00 04 and then four bytes.
			osw.writeInt(userName.getBytes("utf-8").length);
			osw.write(userName.getBytes("utf-8"), 0, userName.getBytes("utf-8").length);
		} catch (IOException e) {
			System.out.println("这里发送心跳有喝异常++++"+e.toString());
			e.printStackTrace();
		}
		
	}
	
	public void sendMessage(String content) {
		Log.d("initSocket",content);
		try {
			// Unlike sendmessage, this writes raw text with no length prefix and no line end.
			OutputStreamWriter osw = new OutputStreamWriter(
					client.getOutputStream());
			BufferedWriter bw = new BufferedWriter(osw);
			bw.write(content);
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void show掉线() {
		
		
	}
}
