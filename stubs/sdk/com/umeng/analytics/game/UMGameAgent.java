/*
 * 替身 (stand-in): 友盟游戏统计 SDK. 不上报任何数据, 只打印并记下收到的每个事件.
 */
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UMGameAgent {
	/**
	 * Keeps every event in this in-memory list. The real Umeng agent has no such list and sends
	 * events to its service.
	 */
	public static final List<String> received = new ArrayList<String>();

	public static void log(String event) {
		System.out.println("Umeng: " + event);
		received.add(event);
	}

	public static void setDebugMode(boolean debug) {
		log("setDebugMode " + debug);
	}

	public static void init(Context context) {
		log("init");
	}

	public static void onPageStart(String page) {
		log("onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		log("onPageEnd " + page);
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onKillProcess(Context context) {
		log("onKillProcess");
	}

	public static void onEvent(Context context, String event, String value) {
		log("onEvent " + event + " " + value);
	}

	public static void onEvent(Context context, String event, HashMap<String, String> attributes) {
		log("onEvent " + event + " " + attributes);
	}

	public static void pay(double money, double coin, int source) {
		log("pay " + money + " " + coin + " " + source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}

	public static void buy(String item, int number, double price) {
		log("buy " + item + " " + number + " " + price);
	}

	public static void use(String item, int number, double price) {
		log("use " + item + " " + number + " " + price);
	}

	public static void startLevel(String level) {
		log("startLevel " + level);
	}

	public static void finishLevel(String level) {
		log("finishLevel " + level);
	}

	public static void failLevel(String level) {
		log("failLevel " + level);
	}
}
