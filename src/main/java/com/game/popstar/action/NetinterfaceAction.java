/*
 * Talks to the activity server on background threads, stores the results through the `localData`
 * singleton, and reports to the caller's Handler with `StaticActCommon` message codes.
 * `getNetInterfaceTools` must be called first, because it captures the Context and the helper
 * singletons every method uses. `getActivitys` fetches the activity list and keeps only entries
 * whose actStyle is below 2. `getActivitysDetail` fetches reward details when the network check
 * passes. `getBuyCoinBack` chains detail requests after a coin purchase.
 */
package com.game.popstar.action;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.game.popstar.contral.CommonlogicalTools;
import com.game.popstar.contral.HttpUtil;
import com.game.popstar.model.Staticcommon;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetinterfaceAction {
	private static NetinterfaceAction localnet = null;
	/**
	 * Holds the Context from the first `getNetInterfaceTools` call; contexts passed later are
	 * ignored.
	 */
	private static Context ct = null;
	private static CommonlogicalTools mylocal = null;
	private static localData mylocaldata = null;

	public static NetinterfaceAction getNetInterfaceTools(Context ct) {
		if (localnet == null) {
			NetinterfaceAction.ct = ct;
			localnet = new NetinterfaceAction();
			mylocal = CommonlogicalTools.getInstance(ct);
			mylocaldata = localData.getInstance();
		}
		return localnet;
	}

	/**
	 * Runs only when external storage is mounted and the memory-size check passes. Otherwise it
	 * sends `GET_ACTPIC_FAI` straight away.
	 */
	public void getActivitypic(final Handler handler, final String[] picURLs) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Looper.prepare();
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)
						&& com.game.popstar.downloadutil.memorySizeTool.ifMemorySizeOk()) {
					com.game.popstar.downloadutil.ImageBufTools.getInstance().getBitmap(
							"action", handler,
							picURLs, 175, 120);
				} else {
					handler.sendEmptyMessage(StaticActCommon.GET_ACTPIC_FAI);
				}
			}
		}.start();
	}

	public void getActivitys(final Handler handler) {
		new Thread() {
			JSONArray results = null;
			String retSrc = null;
			JSONObject result = null;

			@Override
			public void run() {
				super.run();
				Looper.prepare();
				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				// LinkedHashMap keeps the parameters in insertion order in the query string; the
				// version value is fixed at "110".
				paramMap.put("version", "110");
				paramMap.put("cid",
						Staticcommon.getAPPIndustry(ct));
				paramMap.put("imei",
						Staticcommon.getIMEI(ct));
				String parstring = HttpUtil.getParameterStr(paramMap);
				retSrc = HttpUtil.doGet(
						"http://203.0.113.1:8111/popservices/getAct.action",
						parstring, "UTF-8", false);
				if (!(retSrc == null) && !retSrc.equals("")) {
					try {
						result = new JSONObject(retSrc);
						// Prefixing "" turns the status into a string, so both the number 1 and
						// the text "1" match.
						if (("" + result.get("Statue")).equals("1")) {
							results = result.getJSONArray("list");
							if (results.length() > 0) {
								// The last entry's actID alone decides whether the list is new; it
								// is compared with the stored id, which is -1 when none has been
								// saved.
								String actID = ((JSONObject) results.get(
										results.length() - 1)).getString(
										"actID");
								if (Integer.parseInt(actID) != mylocaldata
										.getActID(ct)) {// 活动id不一样
									mylocaldata.setActID(ct,
											Integer.parseInt(actID));
									int cid=0;
									// `cid` counts the kept entries and is the index suffix of
									// their keys, so kept entries are stored contiguously from 0.
									// Example: actStyles [0,3,1] are stored at 0 and 1 with total
									// 2, and Nomoney is set true because of the 1.
									for (int i = 0; i < results.length(); i++) {
										String actStyle = ((JSONObject) results.get(
												i)).getString("actStyle");
										if(Integer.parseInt(actStyle)<2){
											if(Integer.parseInt(actStyle)==1){
												mylocaldata.setActNewNomoney(
														ct, true);
											}
											mylocaldata.setActJSONArray(
													ct,
													(JSONObject) results.get(i),cid);
											cid++;
										}
										
									}
									// The stored total changes only when something was kept; with
									// none kept, the old total and entries remain but ActNew is
									// cleared.
									if(cid>0){
										mylocaldata.setActNew(ct, true);
										mylocaldata.setActTotal(ct,cid);
									}else{
										mylocaldata.setActNew(ct, false);
									}
								}else{
									mylocaldata.setActNew(ct, false);
								}
								// ActYes is set only for a status-1 reply with a non-empty list.
								// An empty list leaves it as it was.
								mylocaldata.setActYes(ct, true);
								handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
							} else {
								handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
							}

						} else {
							// Any status other than 1 clears ActYes; the handler still gets the
							// same success code.
							mylocaldata.setActYes(ct, false);
							handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
					}
					// Stamped with the device clock after every non-empty reply whose JSON errors
					// were caught above.
					mylocaldata.setServiceTime(ct, System.currentTimeMillis());
				} else {
					handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
					interrupt();
				}

			}
		}.start();
	}

	/**
	 * 获取参加活动的详细
	 * 
	 */
	public void getActivitysDetail(final Handler handler,final String money,
			final String ActType) {
		// The request goes ahead only when `CheckNetworkState` returns less than 2. Otherwise the
		// handler is told at once, so a waiting screen is never left hanging.
		if(Staticcommon.CheckNetworkState(ct) < 2){
			new Thread() {
				JSONArray results = null;
				String retSrc = null;
				JSONObject result = null;

				@Override
				public void run() {
					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
					paramMap.put("version", "110");
					paramMap.put("cid",
							Staticcommon.getAPPIndustry(ct));
					paramMap.put("imei",
							Staticcommon.getIMEI(ct));
					paramMap.put("actStyle", ActType);
					paramMap.put("money", money);
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil
							.doGet("http://203.0.113.1:8111/popservices/getActDesc.action",
									parstring, "UTF-8", false);
					if (!(retSrc == null) && !retSrc.equals("")) {
						try {
							result = new JSONObject(retSrc);
							if (("" + result.get("Statue")).equals("1")) {
								// Appends the reward entries after any already stored; see
								// `setActDetailJSONArray`.
								mylocaldata.setActDetailJSONArray(ct, result);
								if(ActType.equals("1")){
									mylocaldata.setActNewNomoney(ct, false);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITY_DETAIL_SUC);//失败时也通知, 界面不再等
					} else {
						handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITY_DETAIL_SUC);
						interrupt();
					}
				}
			}.start();
		}else{
			handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITY_DETAIL_SUC);
		}

	}

	/**
	 * 购买星币后获取活动详情
	 * 
	 */
	public void getBuyCoinBack(final Handler handler,final String Cointype) {
		// On the first purchase (the flag defaults to true), this first requests details with
		// money "101" (`FirstBuy`) and clears the flag. It then requests the given coin type 10 ms
		// later, blocking the caller for that time. Each request runs on its own thread, so the
		// two results may be appended in either order.
		if(Staticcommon.CheckNetworkState(ct) < 2){
			if(mylocaldata.getBuyCoinFirst(ct)){
				getActivitysDetail(handler,"101","0");
				mylocaldata.setBuyCoinFirst(ct, false);
			}
			try {
				Thread.sleep(10);
				getActivitysDetail(handler,Cointype,"0");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
