/*
 * Holds protocol codes, prompt texts and canned chat lines for the fight-ball socket feature, plus
 * a lazily created singleton that remembers the device id. The instance methods keep a rolling
 * cache of up to 20 chat messages in the "popstargame" SharedPreferences file. Each message is
 * stored as four string keys (name, msg, icon, type) ending in a slot index, and a count key
 * records how many slots are filled. Static helpers store a message version string and a message
 * body in the same file. Every read and write opens the preferences in private mode 0, and every
 * write is committed synchronously.
 */
package com.game.popstar.socketfightball;

import android.content.Context;
import android.content.SharedPreferences;

public class FloginInfo {
	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	private static FloginInfo apkadinfo = null;
	public static final int No_NET = 1;
	public static final String GetInRoom = "8"; 
	public static final int Stat_FAIL = 0;
	public static final int Stat_SUCCESS = 1;
	public static final int Stat_BUSY = 2;
	/**
	 * Numeric codes are grouped by hundreds: 1xx for login and time, 2xx for the fight and ball
	 * flow, 3xx for chat, 401 for the hall wheel and 501 for the coin table. NewLogin, PeiDui and
	 * PeiDuiSendData sit outside these ranges.
	 */
	public static final int BroadPKInfor = 209;
	public static final int GetBall = 201;
	public static final int SendScore = 202;
	public static final int GetWinPrice = 204;
	public static final int FailFight = 207;
	public static final int GetBallBroad = 203;
	public static final int GetCoinBroad = 208;
	public static final int FightChat = 301;		//聊天
	public static final int ChatFace = 303;
	public static final int FightChat_sta = 302;		//聊天
	public static final int Login = 101;			//登录
	
	public static final int GetCoinTable = 501;		//魔法值分配表
	
	public static final int NewLogin = 20;
	
	public static final int GetTime = 103;		
	//登录
	public static final int LoGinBroad = 102;
	public static final int LoginAgain = 104;
	public static final int ReadFight = 206;
	
	public static final String NoSpeakText = "你已被禁言";
	public static final String NoImsText = "无有效IMSI,不能发言哦";
	public static final int  PeiDui = 2;
	public static final int  PeiDuiSendData = 3;
	/**
	 * Static, so it is shared by all callers; it is written only when the singleton is first
	 * created.
	 */
	public static String imei;
	
	public int lowcoin;
	
	public static final String MotianlunuserText = "]\n使用了大厅摩天轮!";
	/**
	 * These message-kind codes are strings, unlike the int command codes above.
	 */
	public static final String Fail = "7"; 	//失败
	public static final String JoiningGame = "6"; 
	
	public static final String OwnGetBallBroad = "2";//本省抢到球的广播
	public static final String otherGetBallBroad="3";//其他人抢到球的广播
	public static final String publicBroad = "1";		//系统广播消息
	public static final String localMessage = "9";		//系统单条播消息
	public static final String OwnGetWinBroad = "4";		//本省获胜的观众
	
	public static final String otherGetWinBroad = "5"; 	//其他人胜利观众
	
	
	/**
	 * Texts starting with "]" are suffixes and are written to follow another string rather than
	 * stand alone.
	 */
	public static final String getBallFailText = "]\n被擂主臭扁一顿!\n挑战失败了!";
	public static final int UsingHallMoTianLun = 401;
	
	
	
	
	public static final String getballText=
											"]\n横空出世打败擂主,\n暂时夺得皇冠 !";
	public static final String onlineText="在线人数:";
	public static final String getRoomText="]进入房间!\n";
	public String loginType;
	
	public String GameRank;
	/**
	 * Six fixed chat phrases; their array positions are their indices.
	 */
	public static final String[]staticMessage = new String[]{
		"大家好，我是新手，多多关照。",
		"哈哈哈，擂主到手，天下我有。",
		"我是大神，谁能超越呀！",
		"你是GG还是MM？",
		"不要走，决战到天亮！",
		"你们继续玩吧，我先闪了。"};
	
	/**
	 * 获取单例，首次创建时记录imei
	 * 
	 */
	public static FloginInfo getInstance(String imei) {
		// The imei argument is used only on the first call; later calls return the existing
		// instance and ignore it.
		if (apkadinfo == null) {
			apkadinfo = new FloginInfo();
			FloginInfo.imei = imei;
		}
		return apkadinfo;
	}
	
	/**
	 * 保存缓存消息数量
	 * @param ct
	 * @param num
	 */
	public void setFightMsgNum(Context ct,int num){
		// Overwrites the stored count; commit blocks until it is written.
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		SharedPreferences.Editor edito  =settin.edit();
		edito.putInt("FightMsgNum", num);
		edito.commit();
	}
	/**
	 * 获取缓存消息数量
	 * @param ct
	 */
	public int getFightMsgNum(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		// Returns 0 when nothing was ever saved, meaning the cache is empty.
		return settin.getInt("FightMsgNum", 0);
	}
	
	/**
	 * 添加消息到缓存，最多保留20条
	 * @param type
	 * @param name
	 * @param msg
	 * @param icon
	 */
	public void addFightMsg(Context ct,String type , String name,String msg,String icon){
		// The current count decides the slot; with 3 messages stored, the new one goes into slot 3
		// and the count becomes 4.
		int num  = getFightMsgNum(ct);
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		SharedPreferences.Editor edito  =settin.edit();
		// When full, for example at count 20, slots 1 to 19 move down to 0 to 18 and the new
		// message takes slot 19, so the oldest is dropped and the count stays 20.
		if(num>=20){
			for(int i=0;i<19;i++){
				// The reads see the committed values, not this editor's pending edits, so shifting
				// in ascending order copies the old contents correctly.
				edito.putString("fightname"+i, getFightName(ct, i+1));
				edito.putString("fightmsg"+i, getFightMsg(ct, i+1));
				edito.putString("fighticon"+i, getFightIcon(ct, i+1));
				edito.putString("fighttype"+i, getFightType(ct, i+1));
			}
			edito.putString("fightname19", name);
			edito.putString("fightmsg19", msg);
			edito.putString("fighticon19", icon);
			edito.putString("fighttype19", type);
		}else{
			edito.putString("fightname"+num, name);
			edito.putString("fightmsg"+num, msg);
			edito.putString("fighticon"+num, icon);
			edito.putString("fighttype"+num, type);
			// The count is saved by its own editor and committed before this editor's commit
			// below.
			setFightMsgNum(ct,num+1);
		}
		// Commits either the shifted slots or the single new slot.
		edito.commit();
	}
	/**
	 * 获取缓存名称
	 * 
	 */
	public String getFightName(Context ct,int postion) {
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		// A slot that was never written reads as "0", not null, and so do the three getters below.
		return settin.getString("fightname"+postion, "0");
	}
	
	/**
	 * 获取缓存消息
	 * 
	 */
	public String getFightMsg(Context ct,int postion) {
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		return settin.getString("fightmsg"+postion, "0");
	}
	/**
	 * 获取缓存ICON
	 * 
	 */
	public String getFightIcon(Context ct,int postion) {
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		return settin.getString("fighticon"+postion, "0");
	}
	/**
	 * 获取缓存TYPE
	 * 
	 */
	public String getFightType(Context ct,int postion) {
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		return settin.getString("fighttype"+postion, "0");
	}
	/**
	 * 获取了消息版本号
	 * 
	 */
	public static String getmsgVersoin(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		// Returns "0" when no version has been saved.
		return settin.getString("msgVersoin", "0");
	}
	
	/**
	 * 保存缓存消息版本
	 * 
	 */
	public static void setmsgVersoin(Context ct,String msgVersoin) {
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		SharedPreferences.Editor edito  =settin.edit();
		edito.putString("msgVersoin", msgVersoin);
		edito.commit();
	}
	
	/**
	 * 获取消息
	 * 
	 */
	public static String getmsgInfor(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		// Unlike the other getters, returns null when nothing is stored.
		return settin.getString("msgInfor",null);
	}
	/**
	 * 保存缓存消息
	 * 
	 */
	public static void setmsgInfor(Context ct,String msgInfor) {
		System.out.println("这里保存的消息固定+++++++"+msgInfor);
		SharedPreferences settin = ct.getSharedPreferences("popstargame",0);
		SharedPreferences.Editor edito  =settin.edit();
		edito.putString("msgInfor", msgInfor);
		edito.commit();
	}
	
	
}
