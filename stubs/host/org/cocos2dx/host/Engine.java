/*
 * 替身 (stand-in): Cocos2d-x 引擎 (libgame.so) 的本地部分. 作为 Robolectric 的 shadow 接收
 * com.game.popstar.jni.sendToCocoJni 的每个 native 调用, 按顺序记下方法名和参数, 每次调用打印一行.
 * 引擎不在这里重建: 不绘制, 不回调.
 */
package org.cocos2dx.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.game.popstar.jni.sendToCocoJni", isInAndroidSdk = false)
public class Engine {
	//收到的调用: [方法名, 参数...]
	private static final List<Object[]> calls = new ArrayList<Object[]>();

	private static synchronized void receive(String method, Object... args) {
		Object[] call = new Object[args.length + 1];
		call[0] = method;
		System.arraycopy(args, 0, call, 1, args.length);
		calls.add(call);
		System.out.println("engine <- " + method + Arrays.deepToString(args));
	}

	//某个方法收到的所有调用的参数, 按顺序
	public static synchronized List<Object[]> calls(String method) {
		List<Object[]> result = new ArrayList<Object[]>();
		for (Object[] call : calls) {
			if (call[0].equals(method))
				result.add(Arrays.copyOfRange(call, 1, call.length));
		}
		return result;
	}

	public static synchronized void clear() {
		calls.clear();
	}

	@Implementation
	public static void senduserInfor(boolean statue, String[] userinfor) {
		receive("senduserInfor", statue, userinfor);
	}

	@Implementation
	public static void SendChangeuserNameStatue(String statue) {
		receive("SendChangeuserNameStatue", statue);
	}

	@Implementation
	public static void sendNetStatue(boolean statue) {
		receive("sendNetStatue", statue);
	}

	@Implementation
	public static void sendIsMusicEnabled(boolean enabled) {
		receive("sendIsMusicEnabled", enabled);
	}

	@Implementation
	public static void SendPeiDuiYes(boolean statue) {
		receive("SendPeiDuiYes", statue);
	}

	@Implementation
	public static void SendFightogether(boolean statue) {
		receive("SendFightogether", statue);
	}

	@Implementation
	public static void sendActivitysStatues(boolean actyes, boolean actnew) {
		receive("sendActivitysStatues", actyes, actnew);
	}

	@Implementation
	public static void sendActivitys(String[] title, String[] intro, String[] url) {
		receive("sendActivitys", title, intro, url);
	}

	@Implementation
	public static void sendDetailActivitys(boolean statue, String[] data, String[] content, String[] type, String[] id) {
		receive("sendDetailActivitys", statue, data, content, type, id);
	}

	@Implementation
	public static void sendActivitysPic(String[] pics) {
		receive("sendActivitysPic", (Object) pics);
	}

	@Implementation
	public static void sendActPicFlag(boolean flag) {
		receive("sendActPicFlag", flag);
	}

	@Implementation
	public static void sendPushPic(boolean statue, String pic, String apkstatue) {
		receive("sendPushPic", statue, pic, apkstatue);
	}

	@Implementation
	public static void ChangeApkDownloadStatue(String statue) {
		receive("ChangeApkDownloadStatue", statue);
	}

	@Implementation
	public static void sendRankType(boolean statue, String ownrank, String values, String type, String[] names, String[] icons, String[] ranks) {
		receive("sendRankType", statue, ownrank, values, type, names, icons, ranks);
	}

	@Implementation
	public static void sendRankballInfors(String[] num, String[] type, String[] values) {
		receive("sendRankballInfors", num, type, values);
	}

	@Implementation
	public static void sendRankscoreInfors(String[] num, String[] type, String[] values) {
		receive("sendRankscoreInfors", num, type, values);
	}

	@Implementation
	public static void sendRankpayInfors(String[] num, String[] type, String[] values) {
		receive("sendRankpayInfors", num, type, values);
	}

	@Implementation
	public static void sendpaySuc(String money, String coin, String type) {
		receive("sendpaySuc", money, coin, type);
	}

	@Implementation
	public static void sendChargeStatue(String statue) {
		receive("sendChargeStatue", statue);
	}

	@Implementation
	public static void sendLogicInfor(String position, String logic) {
		receive("sendLogicInfor", position, logic);
	}

	@Implementation
	public static void sendLogicDetailInfor(String logic) {
		receive("sendLogicDetailInfor", logic);
	}

	@Implementation
	public static void sendSaveStars(String level, String starlevel, String score, String[] rows, String[] cols, String[] indexs) {
		receive("sendSaveStars", level, starlevel, score, rows, cols, indexs);
	}

	@Implementation
	public static void sendSytemmsg(String msg) {
		receive("sendSytemmsg", msg);
	}

	@Implementation
	public static void sendConmonMsg(String[] msgs) {
		receive("sendConmonMsg", (Object) msgs);
	}

	@Implementation
	public static void sendLogininfo(String statue, String[] infor) {
		receive("sendLogininfo", statue, infor);
	}

	@Implementation
	public static void sendTimeTick(String time) {
		receive("sendTimeTick", time);
	}

	@Implementation
	public static void sendGetBallCoin(String statue, String coin) {
		receive("sendGetBallCoin", statue, coin);
	}

	@Implementation
	public static void sendBroadinfor(String type, String infor) {
		receive("sendBroadinfor", type, infor);
	}

	@Implementation
	public static void WinBroad(String type, String name, String award) {
		receive("WinBroad", type, name, award);
	}

	@Implementation
	public static void sendCoinTotal(String money, String online, String time) {
		receive("sendCoinTotal", money, online, time);
	}

	@Implementation
	public static void SendCoinBroad(String bonuspool) {
		receive("SendCoinBroad", bonuspool);
	}

	@Implementation
	public static void sendOthergetballBroadinfor(String type, String name, String grade, String icon, String coin, String diamond, String exp, String infor) {
		receive("sendOthergetballBroadinfor", type, name, grade, icon, coin, diamond, exp, infor);
	}

	@Implementation
	public static void SendChatMesTotal(String[] names, String[] msgs, String[] icons, String[] types, boolean statue) {
		receive("SendChatMesTotal", names, msgs, icons, types, statue);
	}
}
