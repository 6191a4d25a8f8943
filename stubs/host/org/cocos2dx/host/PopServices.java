/*
 * 替身 (stand-in): 游戏的 popservices HTTP 服务器, 在本机 127.0.0.1 上:
 * 8111 端口 (用户数据, 活动, 图片, 明文回复) 和 9020 端口 (排行, 回复先 AES 加密成十六进制, 再倒序,
 * 即 Staticcommon.exChange 的逆操作). 每个路径回答给它的数据, 没有数据的路径回答 404.
 * 记下收到的每个请求 (路径和解码后的参数) 供测试读取.
 */
package org.cocos2dx.host;

import com.game.popstar.contral.AESCoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PopServices {
	public static final int USER_PORT = 8111;
	public static final int RANK_PORT = 9020;
	private static PopServices instance;
	private final Map<String, byte[]> replies = new HashMap<String, byte[]>();
	private final List<Object[]> requests = new ArrayList<Object[]>();

	//启动两个端口 (每个JVM一次)
	public static synchronized PopServices start() throws IOException {
		if (instance == null) {
			instance = new PopServices();
			instance.listen(USER_PORT);
			instance.listen(RANK_PORT);
		}
		return instance;
	}

	private void listen(final int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(port, exchange));
		server.start();
	}

	//路径 (如 "getInfo.action") 的回复数据
	public synchronized void reply(String path, String body) {
		replies.put(path, body.getBytes(StandardCharsets.UTF_8));
	}

	public synchronized void reply(String path, byte[] data) {
		replies.put(path, data);
	}

	//一个目录里的样例数据: 文件名就是路径
	public void replyFiles(File dir) throws IOException {
		for (File file : dir.listFiles())
			reply(file.getName(), Files.readAllBytes(file.toPath()));
	}

	//某个路径收到的请求参数, 按顺序
	public synchronized List<Map<String, String>> requests(String path) {
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (Object[] request : requests) {
			if (request[0].equals(path))
				result.add(castParams(request[1]));
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> castParams(Object params) {
		return (Map<String, String>) params;
	}

	private void answer(int port, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		path = path.substring(path.lastIndexOf('/') + 1);
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = parse(query == null ? "" : query.replaceFirst("^\\?", ""));
		byte[] body;
		synchronized (this) {
			//排行服务器的参数在 params 里加密
			if (params.containsKey("params"))
				params = parse(new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(params.get("params"))), "UTF-8"));
			requests.add(new Object[] { path, params });
			body = replies.get(path);
		}
		System.out.println("popservices:" + port + " <- " + path + " " + params + (body == null ? " -> 404" : ""));
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		if (port == RANK_PORT) {
			try {
				String hex = AESCoder.encrypt(new String(body, StandardCharsets.UTF_8));
				body = new StringBuilder(hex).reverse().toString().getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}
}
