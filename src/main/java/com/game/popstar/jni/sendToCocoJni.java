/*
 * Declares the static native entry points through which Java hands user data, network and music
 * state, activities, ranks, payments, wheel tables, saved boards and PK-room events to the C++
 * engine. Every argument is a boolean, a String or a String array, so numbers such as money, coin
 * or score cross as text. Calling any method before the library that implements it is loaded
 * throws UnsatisfiedLinkError.
 */
package com.game.popstar.jni;

/**
 * Java 调用 C++ 引擎 (libgame.so) 的接口, 由引擎实现
 */
public class sendToCocoJni {
	//用户信息
	public static native void senduserInfor(boolean statue, String[] userinfor);
	/**
	 * Renaming or moving a native method, or changing its parameter types, changes the JNI symbol
	 * the engine must export, and the call then fails with UnsatisfiedLinkError.
	 */
	public static native void SendChangeuserNameStatue(String statue);
	//网络、音乐、配对
	public static native void sendNetStatue(boolean statue);
	public static native void sendIsMusicEnabled(boolean enabled);
	public static native void SendPeiDuiYes(boolean statue);
	public static native void SendFightogether(boolean statue);
	//活动
	public static native void sendActivitysStatues(boolean actyes, boolean actnew);
	public static native void sendActivitys(String[] title, String[] intro, String[] url);
	public static native void sendDetailActivitys(boolean statue, String[] data, String[] content, String[] type, String[] id);
	public static native void sendActivitysPic(String[] pics);
	public static native void sendActPicFlag(boolean flag);
	public static native void sendPushPic(boolean statue, String pic, String apkstatue);
	public static native void ChangeApkDownloadStatue(String statue);
	//排行榜
	public static native void sendRankType(boolean statue, String ownrank, String values, String type, String[] names, String[] icons, String[] ranks);
	/**
	 * The three rank-info methods share one signature, so swapping them compiles without error and
	 * sends data to the wrong list.
	 */
	public static native void sendRankballInfors(String[] num, String[] type, String[] values);
	public static native void sendRankscoreInfors(String[] num, String[] type, String[] values);
	public static native void sendRankpayInfors(String[] num, String[] type, String[] values);
	//支付、话费
	public static native void sendpaySuc(String money, String coin, String type);
	public static native void sendChargeStatue(String statue);
	//摩天轮
	public static native void sendLogicInfor(String position, String logic);
	public static native void sendLogicDetailInfor(String logic);
	//存档、系统消息
	public static native void sendSaveStars(String level, String starlevel, String score, String[] rows, String[] cols, String[] indexs);
	public static native void sendSytemmsg(String msg);
	public static native void sendConmonMsg(String[] msgs);
	//PK场
	public static native void sendLogininfo(String statue, String[] infor);
	public static native void sendTimeTick(String time);
	public static native void sendGetBallCoin(String statue, String coin);
	public static native void sendBroadinfor(String type, String infor);
	public static native void WinBroad(String type, String name, String award);
	public static native void sendCoinTotal(String money, String online, String time);
	public static native void SendCoinBroad(String bonuspool);
	public static native void sendOthergetballBroadinfor(String type, String name, String grade, String icon, String coin, String diamond, String exp, String infor);
	/**
	 * Here the boolean comes last, unlike the methods above, where a status flag leads the
	 * arguments.
	 */
	public static native void SendChatMesTotal(String[] names, String[] msgs, String[] icons, String[] types, boolean statue);
}
