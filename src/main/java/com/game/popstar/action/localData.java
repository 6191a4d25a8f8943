/*
 * Saves activity state in the private SharedPreferences file "popstargame" and keeps a few JSON
 * objects in memory. It holds two indexed lists. Activity entries are keyed by an `ActContent`
 * name plus the index, with their count in "ActContentTotal". Reward entries are keyed by the
 * `ActDetailData*` prefixes plus the index, with their count in "ActDetailTotal". Writers append
 * at the current count and readers loop from 0 to the count. The other pairs hold single flags,
 * ids and timestamps, and every setter commits straight away.
 */
package com.game.popstar.action;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class localData {
	private static localData apkadinfo = null;
	/**
	 * `objarray`, `obj` and `actobj` live only in memory and are lost when the process ends.
	 */
	private JSONArray objarray = null;
	private JSONObject obj = null;
	Calendar c = Calendar.getInstance();
	private JSONObject actobj = null;

	/**
	 * 单一实例
	 */
	public static localData getInstance() {
		if (apkadinfo == null) {
			apkadinfo = new localData();
		}
		return apkadinfo;
	}

	public void setJSONArray(JSONArray objarray) {
		this.objarray = objarray;
	}

	public JSONArray getJSONArray() {
		return objarray;
	}

	public void setJSONObject(JSONObject obj) {
		this.obj = obj;
	}

	public JSONObject getJSONObject() {
		return obj;
	}

	/**
	 * 保存 获取服务器活动列表的结果到本地
	 */
	public void setActJSONArray(Context ct, JSONObject objarray, int i) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		try {
			edito.putString(StaticActCommon.ActContent[0]+i, objarray.getString(StaticActCommon.ActContent[0]));
			edito.putString(StaticActCommon.ActContent[1]+i, objarray.getString(StaticActCommon.ActContent[1]));
			edito.putString(StaticActCommon.ActContent[2]+i, objarray.getString(StaticActCommon.ActContent[2]));
			edito.putString(StaticActCommon.ActContent[3]+i, objarray.getString(StaticActCommon.ActContent[3]));
			edito.putString(StaticActCommon.ActContent[4]+i, objarray.getString(StaticActCommon.ActContent[4]));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		edito.commit();
	}

	/**
	 * 保存 获取服务器活动列表的结果的本地数据读出
	 */
	public List<String[]> getActJSONArray(Context ct) {
		List<String[]> actList = new ArrayList<String[]>();
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
	    int length = getActTotal(ct);
	    if(length>0){
	    	for (int i = 0; i < length; i++) {
				String[] linshiAct = { settin.getString(StaticActCommon.ActContent[0]+i, "0"),
						settin.getString(StaticActCommon.ActContent[1]+i, "0"), settin.getString(StaticActCommon.ActContent[2]+i, "0"),
						settin.getString(StaticActCommon.ActContent[3]+i, "0"),settin.getString(StaticActCommon.ActContent[4]+i, "0") };
				actList.add(linshiAct);
			}
			return actList;
	    }
		return null;
	}
	
	
	/**
	 * 保存 活动支付之后的结果到本地
	 */
	public void setActDetailJSONArray(Context ct, JSONObject objarray) {
		int i = getActDetailTotal(ct);
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		try {
			String[] detailData = new String[StaticActCommon.ActDetail.length];
			for (int j = 0; j < StaticActCommon.ActDetail.length; j++) {
				detailData[j]=objarray.getString(StaticActCommon.ActDetail[j]);
				if(!detailData[j].equals("0")){
					setActDetailTotal(ct, i+1);
					edito.putString(StaticActCommon.ActDetailData+i, detailData[j]);
					edito.putString(StaticActCommon.ActDetailDataContent+i, objarray.getString(StaticActCommon.ActDetailContent[j]));
					edito.putString(StaticActCommon.ActDetailDataType+i, StaticActCommon.ActDetailstyle[j]);
					edito.putString(StaticActCommon.ActDetailDataID+i, i+"");
					i++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		edito.commit();
	}
	
	
	/**
	 * 安装并启动推广apk
	 */
	public void setApkInstallSONArray(Context ct) {
		int i = getActDetailTotal(ct);
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		setActDetailTotal(ct, i+1);
		edito.putString(StaticActCommon.ActDetailData+i, StaticActCommon.sendCoin);
		edito.putString(StaticActCommon.ActDetailDataContent+i,"安装并启动推荐游戏赠送星币"+StaticActCommon.sendCoin);
		edito.putString(StaticActCommon.ActDetailDataType+i, StaticActCommon.ActDetailstyle[0]);
		edito.putString(StaticActCommon.ActDetailDataID+i, i+"");
		edito.commit();
	}

	/**
	 * 保存 活动支付之后的结果的本地数据读出
	 */
	public List<String[]> getActDetailJSONArray(Context ct) {
		List<String[]> actList = new ArrayList<String[]>();
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
	    int length = getActDetailTotal(ct);
	    int K=0;
	    if(length>0){
	    	for (int i = 0; i < length; i++) {
				String[] linshiAct = { settin.getString(StaticActCommon.ActDetailData+i, "0"),
						settin.getString(StaticActCommon.ActDetailDataContent+i, "0"), settin.getString(StaticActCommon.ActDetailDataType+i, "0"),
						settin.getString(StaticActCommon.ActDetailDataID+i, "0")};
				if(!linshiAct[0].equals("0")){
					K++;
					actList.add(linshiAct);
				}
			}
	    	if(K>0){
	    		return actList;
	    	}
			return null;
	    }
		return null;
	}
	
	/**
	 * 还原已经完成的支付数据
	 */
	public void setActDetailClean(Context ct,String id) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
	    for (int i = 0; i < getActDetailTotal(ct); i++) {
	    	String localID=settin.getString(StaticActCommon.ActDetailDataID+i, "0");
	    	if(id.equals(localID)){
				edito.putString(StaticActCommon.ActDetailData+i, "0");
				edito.putString(StaticActCommon.ActDetailDataContent+i, "0");
	    	}
		}
	    edito.commit();
	}
	
	/**
	 *清除支付数据
	 */
	public void setDeleteActDetail(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
	    for (int i = 0; i < getActDetailTotal(ct); i++) {
	    	edito.remove(StaticActCommon.ActDetailData+i);
			edito.remove(StaticActCommon.ActDetailDataContent+i);
			edito.remove(StaticActCommon.ActDetailDataType+i);
			edito.remove(StaticActCommon.ActDetailDataID+i);
		}
	    setActDetailTotal(ct, 0);
	    edito.commit();
	}

	public void setActDetailTotal(Context ct, int actTotal) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putInt("ActDetailTotal", actTotal);
		edito.commit();
	}

	public int getActDetailTotal(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		return settin.getInt("ActDetailTotal", 0);
	}
	
	
	public void setActTotal(Context ct, int actTotal) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putInt("ActContentTotal", actTotal);
		edito.commit();
	}

	public int getActTotal(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		return settin.getInt("ActContentTotal", 0);
	}
	
	/*
	 * 保存 活动详情的json
	 */
	public void setActJSONObject(JSONObject obj) {
		actobj = obj;
	}

	public JSONObject getActJSONObject() {
		return actobj;
	}

	/*
	 * 保存 活动ID
	 */
	public int getActID(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		// The default -1 means no id has been stored yet, so the first id from the server is
		// treated as new unless it is -1.
		return settin.getInt("actid", -1);
	}

	public void setActID(Context ct, int actid) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putInt("actid", actid);
		edito.commit();
	}

	/*
	 * 保存 最新活动标记
	 */
	public boolean getActNew(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		return settin.getBoolean("ActNew", false);
	}

	public void setActNew(Context ct, boolean ActNew) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putBoolean("ActNew", ActNew);
		edito.commit();
	}

	/*
	 * 保存 是否有活动标记
	 */
	public boolean getActYes(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		return settin.getBoolean("ActYes", false);
	}

	public void setActYes(Context ct, boolean ActYes) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putBoolean("ActYes", ActYes);
		edito.commit();
	}

	/*
	 * 保存 是否有新的免费充值标记
	 */
	public boolean getActNewNomoney(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		return settin.getBoolean("Nomoney", false);
	}

	public void setActNewNomoney(Context ct, boolean Nomoney) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putBoolean("Nomoney", Nomoney);
		edito.commit();
	}

	/*
	 * 保存 活动更新时间
	 */
	public long getACtTime(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		return settin.getLong("ACtTime", 0);
	}

	public void setACtTime(Context ct, long ACtTime) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putLong("ACtTime", ACtTime);
		edito.commit();
	}
	
	/*
	 * 保存 服务器操作时间
	 */
	public long getACtServiceTime(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		return settin.getLong("ServiceTime", 0);
	}

	public void setServiceTime(Context ct, long ServiceTime) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putLong("ServiceTime", ServiceTime);
		edito.commit();
	}
	/*
	 * 保存 是否是第一次 充值星币标记
	 */
	public boolean getBuyCoinFirst(Context ct) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		// Defaults to true until a purchase clears it.
		return settin.getBoolean("CoinFirst", true);
	}

	public void setBuyCoinFirst(Context ct, boolean Flag) {
		SharedPreferences settin = ct.getSharedPreferences(
				"popstargame", 0);
		SharedPreferences.Editor edito = settin.edit();
		edito.putBoolean("CoinFirst", Flag);
		edito.commit();
	}

}
