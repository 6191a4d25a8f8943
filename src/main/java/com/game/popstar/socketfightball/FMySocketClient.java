/*
 * Keeps one process-wide socket to the game server and a reader thread that passes each received
 * line to the frame that last sent through it. getInstance connects only when no instance exists
 * and the network check passes, so after close the next send reconnects and starts a new reader.
 * Requests go out length-prefixed, and replies are read as lines.
 */
package com.game.popstar.socketfightball;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.model.Staticcommon;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class FMySocketClient {
	private FMySocketClient() {	
	}

	/**
	 * Set by close and cleared on each new connection; the heartbeat loop runs only while it is
	 * false.
	 */
	public static boolean CloseFlag = false;
	private static Socket client;
	private static FMySocketClient instance = null;
	FSocketFrame act;
	public static FMySocketClient getInstance(Context ct) {
		if (instance == null)
			try {
			
				System.out.println("执行了这里++++++++++++++++++");
			if (Staticcommon.CheckNetworkState(ct)<2){
				// The host comes from the popstar.server system property, with a built-in default.
				client = new Socket(System.getProperty("popstar.server", "203.0.113.10"), 9018);
				CloseFlag = false;//新连接, 心跳重新开始
				instance = new FMySocketClient();
				instance.startThread();//读线程在 instance 赋值之后才启动, 否则 while (instance != null) 一开始就退出
			}else{

				System.out.println("跑这里了吧");
				getFromCocoJni.ShowToast("暂无网络,请确定联网重新登录!");
			}
			} catch (UnknownHostException e) {
				
			} catch (IOException e) {
				
			}
		// Returns null when offline or when connecting fails, since IO errors are swallowed;
		// callers check for null.
		return instance;
	}

	public static void close() {
		try {
			instance = null;
			CloseFlag=true;
			System.out.println("推出挂线+++++++++");
			// Closing the socket makes the reader's blocked readLine throw, which ends that
			// thread.
			client.close();
		} catch (IOException e) {
			
		}
	}
	 
	private void startThread() {
		final Socket socket = client;//本线程读的连接
		Thread thread = new Thread() { 
			public void run() {

				super.run();
				Looper.prepare();
				String resseive = "";
				BufferedReader reader = null;//一个连接只用一个 reader, 它多读进缓冲的行不会丢
				while (instance != null) {
					if (client != null && client.isConnected()) {
						try {
							if (reader == null)
								reader = new BufferedReader(	new InputStreamReader(socket.getInputStream()));
							resseive = reader.readLine();
							if (resseive != null) {
								if(!resseive.equals("")){
									act.resceiveDate(resseive);
								}								 
							} else {
								System.out.println("获取异常");
								show掉线();
								return;
							}
						} catch (IOException e) {
							System.out.println("这里报错++++++++++++++++"+e.toString());	
							// Without this check, a reader of a replaced socket would close the
							// new connection when its old one fails.
							if (socket == client)//连接断了; 重新登录时已关掉的旧连接不再关
								show掉线();
							return;
						} 
					}
				}
				Looper.loop();
			}
		};
		thread.start(); 
	}

	/**
	 * Writes a four-byte big-endian length followed by the UTF-8 bytes, so the heartbeat "1" goes
	 * out as length 1 and one byte. Act becomes the target of all later replies.
	 */
	public void sendmessage(final FSocketFrame Act, final String userName) {
		act = Act;
		System.out.println("上传内容："+"+++++" + userName);
		try {
			DataOutputStream osw = new DataOutputStream(client.getOutputStream());
			osw.writeInt(userName.getBytes("utf-8").length);
			osw.write(userName.getBytes("utf-8"), 0,userName.getBytes("utf-8").length);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the text as-is, with no length prefix, in the platform default charset.
	 */
	public void sendMessage(String userName) {
		Log.d("initSocket", userName);
		OutputStreamWriter osw;
		try {
			osw = new OutputStreamWriter(client.getOutputStream());
			BufferedWriter writer = new BufferedWriter(osw);
			writer.write(userName);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void show掉线() {
		System.out.println("这里导致推出来的+++++");
	close();
	}

}
