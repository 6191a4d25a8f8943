/*
 * Shared setup for the tests. online starts PopServices and the PK server with sample replies from
 * stubs/host/data, and starts the game with network on. It then waits until user info and activity
 * details reach the engine, and clears the engine record so each test sees only its own calls.
 * server and pk are static and are replaced on each online call. requests and awaitWork poll until
 * the server has seen enough requests.
 */
package com.game.popstar;

import java.io.File;

import org.cocos2dx.host.Engine;
import org.cocos2dx.host.Host;
import org.cocos2dx.host.PkServer;
import org.cocos2dx.host.PopServices;

//测试用: 启动服务器替身和游戏
class Game {
	static PopServices server;
	static PkServer pk;

	//联网启动, 服务器带样例数据, 等用户信息送到引擎后清空引擎记录
	static PopStar online() throws Exception {
		server = PopServices.start();
		server.replyFiles(new File("stubs/host/data/popservices"));
		pk = PkServer.start();
		pk.replyFiles(new File("stubs/host/data/pk"));
		PopStar game = Host.start(true);
		Host.await("senduserInfor", 1);
		Host.await("sendDetailActivitys", 1);
		Engine.clear();
		return game;
	}

	//等服务器替身收到某个路径的 count 次请求
	static java.util.List<java.util.Map<String, String>> requests(String path, int count) {
		// The list returned can hold more than count entries if more requests arrived.
		Host.until(() -> server.requests(path).size() >= count);
		return server.requests(path);
	}

	//等服务器替身收到某个路径的 count 次请求, 再等 worker 的后台线程都做完.
	//后台线程存表时主线程不读数据库: 两个线程各自关闭同一个数据库, 存表会失败
	static void awaitWork(PopServices server, String path, int count, Class<?> worker) {
		Host.until(() -> server.requests(path).size() >= count && !working(worker));
	}

	/**
	 * A thread counts as working if any frame on its stack is in a class whose name starts with
	 * worker's name, which includes its inner classes.
	 */
	private static boolean working(Class<?> worker) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(worker.getName()))
					return true;
		return false;
	}
}
