/*
 * Sends user, shop, promotion, probability-table, backup and recharge requests to the game server
 * on background threads, and passes the parsed replies to CommonlogicalTools, downloadCommon,
 * Staticcommon or a caller's Handler. Each public method wraps its work in request, which starts a
 * thread only when a network is up. Each work unit calls doRequest, which adds device fields, does
 * the GET and keeps only replies whose Statue is 1. The instance, context and CommonlogicalTools
 * are statics set by the first getNetInterfaceTools call.
 */
package com.game.popstar.contral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.popstar.database.CommonlocalData;
import com.game.popstar.database.StaticDataInfor;
import com.game.popstar.downloadutil.downloadCommon;
import com.game.popstar.model.DialogMessage;
import com.game.popstar.model.Staticcommon;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

//用户数据相关的网络请求, 解析后交给CommonlogicalTools
public class NetInterfaceTools {
	private static NetInterfaceTools localnet = null;
	private static Context ct = null;
	private static CommonlogicalTools mylocal = null;
	private static final String URL = "http://203.0.113.1:8111/popservices/";

	/**
	 * Later calls ignore their context, and every request keeps using the one captured first.
	 */
	public static NetInterfaceTools getNetInterfaceTools(Context ct) {
		if (localnet == null) {
			NetInterfaceTools.ct = ct;
			localnet = new NetInterfaceTools();
			mylocal = CommonlogicalTools.getInstance(ct);
		}
		return localnet;
	}

	//请求服务器, 返回Statue等于1的结果, 否则返回null
	private JSONObject doRequest(String action, LinkedHashMap<String, String> paramMap) {
		// These puts overwrite any caller key of the same name, so callers cannot set version, cid
		// or imei themselves.
		paramMap.put("version", "110");
		paramMap.put("cid", Staticcommon.getAPPIndustry(ct));
		paramMap.put("imei", Staticcommon.getIMEI(ct));
		String retSrc = HttpUtil.doGet(URL + action, HttpUtil.getParameterStr(paramMap), "UTF-8", false);
		if (retSrc != null && !retSrc.equals("")) {
			try {
				JSONObject result = new JSONObject(retSrc);
				// Comparing as text accepts both 1 and "1". A reply without Statue makes get
				// throw, and that ends as null.
				if (("" + result.get("Statue")).equals("1"))
					return result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	//请求放在线程里, 仅在联网时
	private void request(final Runnable work) {
		// Any connection passes, wifi (0) or mobile (1). With none, the work is dropped, so
		// handlers get no reply message at all.
		if (Staticcommon.CheckNetworkState(ct) < 2) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					// Creating a Handler on a thread needs a Looper. Looper.loop is not called in
					// this run method.
					Looper.prepare();
					work.run();
				}
			}.start();
		}
	}

	//商品库
	public void getSales() {
		request(new Runnable() {
			public void run() {
				if (doRequest("getSales.action", new LinkedHashMap<String, String>()) != null)
					CommonlocalData.getInstance(ct).setSale(ct, true);
			}
		});
	}

	//用户信息和道具
	public void Get_infor(final Handler handler) {
		request(new Runnable() {
			public void run() {
				JSONObject result = doRequest(StaticDataInfor.getInfo + ".action", new LinkedHashMap<String, String>());
				try {
					if (result != null) {
						// A reply without a user object throws and falls through to message 3. A
						// missing tools array is passed on as null.
						mylocal.save_userinfo_to_local(result.getJSONObject("user"), result.optJSONArray("tools"), handler);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(3);
			}
		});
	}

	//推广游戏信息和推送图片
	public void getApkInfor(final Handler handler) {
		request(new Runnable() {
			public void run() {
				JSONObject result = doRequest("getApkInfo.action", new LinkedHashMap<String, String>());
				// Message 34 covers both a failed request and a reply lacking apkurl. Otherwise
				// the three fields are stored in downloadCommon before the push picture is fetched
				// for the handler.
				if (result == null || result.isNull("apkurl")) {
					handler.sendEmptyMessage(34);
					return;
				}
				downloadCommon mydown = downloadCommon.getInstance(ct);
				mydown.setApkURL(result.optString("apkurl"));
				mydown.setApkpackage(result.optString("apkpackage"));
				mydown.setPushPicUrl(result.optString("pushpic"));
				com.game.popstar.downloadutil.ImageBufTools.getInstance().getBitmap("push", handler,
						new String[] { mydown.getPushPicUrl() }, 480, 800);
			}
		});
	}

	//服务器上的用户信息变化
	public void getUserInforChangeMust(final Handler handler) {
		request(new Runnable() {
			public void run() {
				JSONObject result = doRequest("getUserInfoChange.action", new LinkedHashMap<String, String>());
				// A failed request is reported as message 1.
				if (result != null)
					mylocal.sendChangeInfo(handler, result);
				else
					handler.sendEmptyMessage(1);
			}
		});
	}

	//支付是否二次确认
	public void getPayControl() {
		request(new Runnable() {
			public void run() {
				JSONObject result = doRequest("getPayControl.action", new LinkedHashMap<String, String>());
				// SureTwice changes only on success. A missing suretwice field gives an empty
				// string and so false.
				if (result != null)
					Staticcommon.SureTwice = result.optString("suretwice").equals("1");
			}
		});
	}

	//概率表: 1 摩天轮概率, 100 摩天轮详细概率, 回复中以版本为键
	public void getLogic(final String version) {
		request(new Runnable() {
			public void run() {
				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				paramMap.put("type", version);
				JSONObject result = doRequest("getLogic.action", paramMap);
				if (result != null) {
					// A missing key stores a null array. After table "1" is stored, a request for
					// "100" starts on a new thread; "100" does not chain further.
					mylocal.save_logic_to_local(version, result.optJSONArray(version));
					//摩天轮概率之后接着拉取详细概率
					if (version.equals("1"))
						getLogic("100");
				}
			}
		});
	}

	//修改用户信息 1名字 2性别 3道具 6头像
	public void sendChangeUserInfor(final Handler handler, final String type, final String value) {
		request(new Runnable() {
			public void run() {
				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				paramMap.put("type", type);
				paramMap.put("value", value);
				JSONObject result = doRequest("changeUserInfo.action", paramMap);
				// Only name changes (type "1") report back. namestate "1" gives 24, "2" gives 25,
				// and anything else, such as "3" or empty, gives 32; each message carries the
				// requested name.
				if (result != null && type.equals("1")) {
					String state = result.optString("namestate");
					Message msg = handler.obtainMessage();
					msg.what = state.equals("1") ? 24 : state.equals("2") ? 25 : 32;
					DialogMessage dm = new DialogMessage();
					dm.username = value;
					msg.obj = dm;
					msg.sendToTarget();
				}
			}
		});
	}

	//备份用户信息
	public void putUserInfor(final String[] names, final String[] values) {
		request(new Runnable() {
			public void run() {
				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				// values must be at least as long as names. A repeated name keeps its last value.
				for (int i = 0; i < names.length; i++)
					paramMap.put(names[i], values[i]);
				// The reply is ignored, so a failed backup is neither retried nor reported.
				doRequest(StaticDataInfor.putInfo + ".action", paramMap);
			}
		});
	}

	//上报作弊
	public void SendWrong(final String cheat) {
		request(new Runnable() {
			public void run() {
				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				paramMap.put("content", cheat);
				doRequest("sendWrong.action", paramMap);
			}
		});
	}

	//话费充值订单 9已下单 16充值完成 17失败
	public void putCharge(final Handler handler, final String phone, final String type, final String money,
			final String serverId) {
		request(new Runnable() {
			public void run() {
				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				paramMap.put("phone", phone);
				paramMap.put("type", type);
				paramMap.put("money", money);
				paramMap.put("serverid", serverId);
				JSONObject result = doRequest("phoneCharge.action", paramMap);
				// chargestate "1" maps to 9 and "2" to 16. Any other value, or a failed request,
				// maps to 17.
				String state = result == null ? "" : result.optString("chargestate");
				handler.sendEmptyMessage(state.equals("1") ? 9 : state.equals("2") ? 16 : 17);
			}
		});
	}
}
