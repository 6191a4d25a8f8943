/*
 * 替身 (stand-in): PK场的 socket 服务器, 在本机 127.0.0.1:9018 上. 读客户端的帧
 * (4字节长度, 再是UTF-8文本): "1" 是心跳, 回答 "2"; 其余是带 tos 的 JSON, 回答数据里这个 tos 的各行.
 * 测试可以让它向所有连接发一行 (服务器的广播), 或断开所有连接.
 */
package org.cocos2dx.host;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PkServer {
	public static final int PORT = 9018;
	private static PkServer instance;
	private final Map<Integer, List<String>> replies = new HashMap<Integer, List<String>>();
	private final List<String> received = new ArrayList<String>();
	private final List<Socket> clients = new ArrayList<Socket>();

	public static synchronized PkServer start() throws IOException {
		if (instance == null) {
			instance = new PkServer();
			final ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
			new Thread(() -> {
				while (true) {
					try {
						instance.serve(server.accept());
					} catch (IOException e) {
						return;
					}
				}
			}).start();
		}
		return instance;
	}

	//对某个 tos 的请求回答这些行
	public synchronized void reply(int tos, String... lines) {
		List<String> list = new ArrayList<String>();
		for (String line : lines)
			list.add(line);
		replies.put(tos, list);
	}

	//一个目录里的样例数据: 文件名是 tos, 每行是一个回复
	public void replyFiles(File dir) throws IOException {
		for (File file : dir.listFiles())
			reply(Integer.parseInt(file.getName()), Files.readAllLines(file.toPath()).toArray(new String[0]));
	}

	//收到的所有帧, 按顺序
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	//向所有连接发一行
	public void broadcast(String line) {
		for (Socket client : connections())
			send(client, line);
	}

	//断开所有连接 (RST), 像服务器出错重启
	public void reset() throws IOException {
		for (Socket client : connections()) {
			client.setSoLinger(true, 0);
			client.close();
		}
	}

	private synchronized List<Socket> connections() {
		return new ArrayList<Socket>(clients);
	}

	private void serve(final Socket client) {
		synchronized (this) {
			clients.add(client);
		}
		new Thread(() -> {
			try {
				DataInputStream in = new DataInputStream(client.getInputStream());
				while (true) {
					byte[] frame = new byte[in.readInt()];
					in.readFully(frame);
					String text = new String(frame, StandardCharsets.UTF_8);
					List<String> answer;
					synchronized (this) {
						received.add(text);
						answer = text.equals("1") ? List.of("2") : replies.get(new JSONObject(text).optInt("tos"));
					}
					System.out.println("pkserver <- " + text);
					if (answer != null) {
						for (String line : answer)
							send(client, line);
					}
				}
			} catch (Exception e) {
				synchronized (this) {
					clients.remove(client);
				}
			}
		}).start();
	}

	private static void send(Socket client, String line) {
		try {
			synchronized (client) {
				OutputStream out = client.getOutputStream();
				out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
			System.out.println("pkserver -> " + line);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
