/*
 * Builds the JSON requests of the game protocol and sends each through the shared FMySocketClient,
 * along with the calling frame so replies reach it. One static instance and one static context are
 * kept, and each getInstance call replaces the context. All requests, including those from
 * separately created instances, therefore use the most recent context. A request is skipped
 * without notice when no connection can be obtained.
 */
package com.game.popstar.socketfightball;

import android.content.Context;
import android.os.Looper;

import com.game.popstar.model.Staticcommon;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FTools {
	private static FTools ftll;
	private static Context ct;

	/**
	 * Replaces the stored context even when the instance already exists.
	 */
	public static FTools getInstance(Context Ct) {
		ct = Ct;
		System.out.println("这里的tool为什么为+++++++++++"+ftll);
		if (ftll == null)
			ftll = new FTools();

		return ftll;
	}

	/**
	 * Returns true when a connection already exists or is opened now; opening one also starts the
	 * reader thread.
	 */
	public boolean stratSocket() {// 登陆
		boolean islogin;
		FMySocketClient proxy = FMySocketClient.getInstance(ct);
		if (proxy == null) {
			islogin = false;
			System.out.println("登陆失败++++++++++++++++++++++++");
		} else {
			islogin = true;
			System.out.println("登陆成功++++++++++++++++++++++++");
		}

		return islogin;
	}

	public void sendheart(FSocketFrame act) throws Exception {
		FMySocketClient mysocket = FMySocketClient.getInstance(ct);
		if (mysocket != null) {
			// The heartbeat is the bare string "1", which the reply handler expects to be answered
			// by "2".
			mysocket.sendmessage(act, "1");
		}
	}
	public void login(final FSocketFrame act) throws Exception {
		System.out.println("登录的类型++++++++");
		JSONObject param = new JSONObject();
		try {
			param.put("tos", FloginInfo.Login);
			param.put("cid", Staticcommon.getAPPIndustry(ct));
			param.put("imei", Staticcommon.getIMEI(ct));

            // imsi is included only when getImsi returns non-null; the other login keys are always
            // sent, with version fixed at 4.
            if(Staticcommon.getImsi(ct)!=null){
            param.put("imsi", Staticcommon.getImsi(ct));}
			param.put("version", 4);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FMySocketClient mysocket = FMySocketClient.getInstance(ct);
		if (mysocket != null) {
			mysocket.sendmessage(act, param.toString());
		}
	}
	public void GetBall(final FSocketFrame act,int coin) {
		JSONObject param = new JSONObject();
		try {
			param.put("tos", FloginInfo.GetBall);
			param.put("imei", Staticcommon.getIMEI(ct));
			param.put("version", 4);
			param.put("coin", coin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FMySocketClient mysocket = FMySocketClient.getInstance(ct);
		if (mysocket != null) {
			mysocket.sendmessage(act, param.toString());
		}
	}
	public void sendMyScore(final FSocketFrame act,String name,int score,int diamond,long gamesecs,int zscoin,int []gametools,int level) {
		JSONObject param = new JSONObject();
		try {
			param.put("tos", FloginInfo.SendScore);
			param.put("imei", Staticcommon.getIMEI(ct));
			param.put("name", name);
			// The score travels under the key grade.
			param.put("grade", score);
			param.put("diamond", diamond);
			param.put("gamesecs", gamesecs);
			param.put("zscoin", zscoin);
			JSONObject toolparam = new JSONObject();
			param.put("pros", toolparam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("上传抢礼球分数wwwww++++++++"+param.toString());
		FMySocketClient mysocket = FMySocketClient.getInstance(ct);
		if (mysocket != null) {
			mysocket.sendmessage(act, param.toString());
		}
	}
	/**
	 * Builds and sends on a new thread, so any connection getInstance opens is made off the
	 * caller's thread. The method returns before the request is sent.
	 */
	public void GetTimes(final FSocketFrame act) {
		new Thread(){
			public void run() {
			super.run();
			Looper.prepare();
			JSONObject param = new JSONObject();
			try {
				param.put("tos", FloginInfo.GetTime);
				param.put("cid", Staticcommon.getAPPIndustry(ct));
				param.put("version", 4);
				param.put("imei", Staticcommon.getIMEI(ct));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("传的获取倒计时时间wwwww++++++++"+param.toString());
			FMySocketClient mysocket = FMySocketClient.getInstance(ct);
			if (mysocket != null) {
				mysocket.sendmessage(act, param.toString());
			}
			}
		}.start();
	}
	public void sendMsg(final FSocketFrame act,String name, String msg,String icon,String type) {

		JSONObject param = new JSONObject();
		try {
			param.put("fimei", Staticcommon.getIMEI(ct));
			param.put("fname", name);
			// Type "0" sends a text message under fmsg and type "1" a face id under fmsgid. Any
			// other type sends no tos and no message, only the sender fields and the icon.
			if(type.equals("0")){
			param.put("tos", FloginInfo.FightChat);
			param.put("fmsg", msg);
			}
			else 
				if(type.equals("1")){
				param.put("tos", FloginInfo.ChatFace);
				param.put("fmsgid", msg);
				}
			param.put("ficonurl", icon);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FMySocketClient mysocket = FMySocketClient.getInstance(ct);
		if (mysocket != null) {
			mysocket.sendmessage(act, param.toString());
		}
	}
	public void sendMotianluanHall(final FSocketFrame act,String name) {

		JSONObject param = new JSONObject();
		try {
			param.put("tos", FloginInfo.UsingHallMoTianLun);
			param.put("name", name);
			param.put("imei", Staticcommon.getIMEI(ct));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FMySocketClient mysocket = FMySocketClient.getInstance(ct);
		if (mysocket != null) {
			mysocket.sendmessage(act, param.toString());
		}
	}
	public void 进入场次(FSocketFrame act, String GameRank)throws Exception {
		System.out.println("进入场次成功++++++++++++++++++++");
	}

	/**
	 * Wraps a method name, the current local time as yyyy-MM-dd HH:mm:ss, and the parameters in
	 * one object. It returns null if building that object fails.
	 */
	private JSONObject getJSONData(String methodName, JSONObject param) {
		JSONObject json = new JSONObject();
		try {
			json.put("Method", methodName);
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			json.put("DateTime", sdf.format(new Date()));
			json.put("Param", param);
		} catch (JSONException e) {
			json = null;
		}
		return json;
	}
}
