/*
 * Turns rank reward entries from a JSON array into numbered reward slots kept in the "popstargame"
 * shared preferences, and clears a slot once it is claimed. setRankPrice builds a five-field
 * record per entry and passes it to setActDetailJSONArray, which skips duplicates and appends the
 * record at index ActDetailTotal. setRankDetailClean finds a slot by its local id, reports the
 * claim through NetinterfaceRank and blanks the slot's fields with "0". The other accessors read
 * and write single preference keys that share the same file.
 */
package com.game.popstar.rank;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ranklocalData {

	private static NetinterfaceRank mynet;
	/**
	 * Read once when the class loads, so the date below reflects that moment, not the time of each
	 * call.
	 */
	static Calendar calendar = Calendar.getInstance();
	/**
	 * Filled on the first getInstance call and then reused as the prefix of every reward label.
	 */
	static String date = "";
	private static ranklocalData instance;

	public static ranklocalData getInstance() {
		if (instance == null) {
			instance = new ranklocalData();
			// Calendar.MONTH counts from 0, hence the +1: a zero month index is written as 1, and
			// the string ends in ':' so it joins straight onto the label.
			date = calendar.get(Calendar.YEAR) + "-"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + ":";
		}
		return instance;
	}

	/**
	 * Type "1" accepts toa a002, a003 and a004, and type "2" accepts a001; any other type or toa
	 * stores nothing. Each record is {amount or item code, label, reward kind, server id, toa}.
	 */
	public void setRankPrice(Context ct, String type, JSONArray objarray) {
		if (type.equals("1")) {
			for (int i = 0; i < objarray.length(); i++) {
				// A JSONException, such as a missing "award" or "id", drops only the current
				// entry; the loop then moves to the next.
				try {
					JSONObject myobj = objarray.getJSONObject(i);
					String[] rankdata = new String[5];
					if (myobj.get("toa").equals("a002")) {
						JSONObject myobjarray = myobj.getJSONObject("award");
						// Diamonds win over money, so an award with both yields one diamond record
						// of kind "1". Money alone gives kind "0". If DIAMOND is 0 and MONEY is
						// absent, getInt throws and the entry is skipped.
						if (myobjarray.getInt("DIAMOND") > 0) {
							rankdata[0] = ""
									+ myobjarray.getInt("DIAMOND");
							rankdata[1] = date + "充值排行奖励星钻" + rankdata[0]
									+ "个.";
							rankdata[2] = "1";
							rankdata[3] = "" + myobj.getInt("id");
							rankdata[4] = (String) myobj.get("toa");
							setActDetailJSONArray(ct, rankdata);
						} else if (myobjarray.getInt("MONEY") > 0) {
							rankdata[0] = ""
									+ myobjarray.getInt("MONEY");
							rankdata[1] = date + "充值排行奖励星币" + rankdata[0]
									+ "个.";
							rankdata[2] = "0";
							rankdata[3] = "" + myobj.getInt("id");
							rankdata[4] = (String) myobj.get("toa");
							setActDetailJSONArray(ct, rankdata);
						}
					} else if (myobj.get("toa")
							.equals("a003")) {
						JSONObject myobjarray = myobj.getJSONObject("award");
						if (myobjarray.getInt("DIAMOND") > 0) {
							rankdata[0] = ""
									+ myobjarray.getInt("DIAMOND");
							rankdata[1] = date + "得分排行奖励星钻" + rankdata[0]
									+ "个.";
							rankdata[2] = "1";
							rankdata[3] = "" + myobj.getInt("id");
							rankdata[4] = (String) myobj.get("toa");
							setActDetailJSONArray(ct, rankdata);
						} else if (myobjarray.getInt("MONEY") > 0) {
							rankdata[0] = ""
									+ myobjarray.getInt("MONEY");
							rankdata[1] = date + "得分排行奖励星币" + rankdata[0]
									+ "个.";
							rankdata[2] = "0";
							rankdata[3] = "" + myobj.getInt("id");
							rankdata[4] = (String) myobj.get("toa");
							setActDetailJSONArray(ct, rankdata);
						}
					} else if (myobj.get("toa")
							.equals("a004")) {
						JSONObject myobjarray = myobj.getJSONObject("award");
						if (myobjarray.getInt("DIAMOND") > 0) {
							rankdata[0] = ""
									+ myobjarray.getInt("DIAMOND");
							rankdata[1] = date + "礼球排行奖励星钻" + rankdata[0]
									+ "个.";
							rankdata[2] = "1";
							rankdata[3] = "" + myobj.getInt("id");
							rankdata[4] = (String) myobj.get("toa");
							setActDetailJSONArray(ct, rankdata);
						} else if (myobjarray.getInt("MONEY") > 0) {
							rankdata[0] = ""
									+ myobjarray.getInt("MONEY");
							rankdata[1] = date + "礼球排行奖励星币" + rankdata[0]
									+ "个.";
							rankdata[2] = "0";
							rankdata[3] = "" + myobj.getInt("id");
							rankdata[4] = (String) myobj.get("toa");
							setActDetailJSONArray(ct, rankdata);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (type.equals("2")) {
			for (int i = 0; i < objarray.length(); i++) {
				try {
					JSONObject myobj = objarray.getJSONObject(i);
					String[] rankdata = new String[5];
					if (myobj.get("toa").equals("a001")) {
						JSONObject myobjarray = myobj.getJSONObject("award");
						// rankdata[0] collects "code:count/" pairs in a fixed order, MONEY=0 up to
						// WHEELMIN=6, and the label collects the same items. For example, MONEY 50
						// and BOMB 2 give "0:50/2:2/".
						rankdata[0] = "";
						rankdata[1] = "礼球包:";
						// isNull is checked first so that a missing key is passed over instead of
						// making getInt throw and losing the whole entry.
						if (myobjarray.isNull("MONEY") == false) {
							if (myobjarray.getInt("MONEY") > 0) {
								rankdata[1] = rankdata[1]
										+ myobjarray.getInt("MONEY") + "星币;";
								rankdata[0] = rankdata[0] + "0:"
										+ myobjarray.getInt("MONEY") + "/";
							}
						}
						if (myobjarray.isNull("DIAMOND") == false) {
							if (myobjarray.getInt("DIAMOND") > 0) {
								rankdata[1] = rankdata[1]
										+ myobjarray.getInt("DIAMOND") + "星钻;";
								rankdata[0] = rankdata[0] + "1:"
										+ myobjarray.getInt("DIAMOND") + "/";
							}
						}
						if (myobjarray.isNull("BOMB") == false) {
							if (myobjarray.getInt("BOMB") > 0) {
								rankdata[1] = rankdata[1]
										+ myobjarray.getInt("BOMB") + "炸弹;";
								rankdata[0] = rankdata[0] + "2:"
										+ myobjarray.getInt("BOMB") + "/";
							}
						}
						if (myobjarray.isNull("COLOUR") == false) {
							if (myobjarray.getInt("COLOUR") > 0) {
								rankdata[1] = rankdata[1]
										+ myobjarray.getInt("COLOUR") + "魔法棒;";
								rankdata[0] = rankdata[0] + "3:"
										+ myobjarray.getInt("COLOUR") + "/";
							}
						}
						if (myobjarray.isNull("ARRAY") == false) {
							if (myobjarray.getInt("ARRAY") > 0) {
								rankdata[1] = rankdata[1]
										+ myobjarray.getInt("ARRAY") + "刷新;";
								rankdata[0] = rankdata[0] + "4:"
										+ myobjarray.getInt("ARRAY") + "/";
							}
						}
						if (myobjarray.isNull("REVIVE") == false) {
							if (myobjarray.getInt("REVIVE") > 0) {
								rankdata[1] = rankdata[1]
										+ myobjarray.getInt("REVIVE") + "复活;";
								rankdata[0] = rankdata[0] + "5:"
										+ myobjarray.getInt("REVIVE") + "/";
							}
						}
						if (myobjarray.isNull("WHEELMIN") == false) {
							if (myobjarray.getInt("WHEELMIN") > 0) {
								rankdata[1] = rankdata[1]
										+ myobjarray.getInt("WHEELMIN") + "摩天轮;";
								// No '/' is added after the last code, WHEELMIN.
								rankdata[0] = rankdata[0] + "6:"
										+ myobjarray.getInt("WHEELMIN");
							}
						}
						// Kind "100" marks an item bundle. It is stored even when no item had a
						// positive count, in which case rankdata[0] stays "".
						rankdata[2] = "100";
						rankdata[3] = "" + myobj.getInt("id");
						rankdata[4] = (String) myobj.get("toa");
						setActDetailJSONArray(ct, rankdata);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * objarray must follow setRankPrice's layout, with index 3 as the server id and index 4 as the
	 * toa. The current total is the index of the new slot, so slots are only appended.
	 */
	public void setActDetailJSONArray(Context ct, String[] objarray) {
		int i = getActDetailTotal(ct);
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		// A record whose toa and id equal the stored GetpriceType/NoGetpriceID pair is never
		// stored.
		if (getGetpriceType(ct).equals(objarray[4])
				&& getNoGetpriceID(ct).equals(objarray[3])) {
			return;
		}
		List<String[]> actDetaiList = getActDetailID(ct);
		// Both the server id and the toa must match to count as a duplicate; slots that were
		// cleared are not in the list, so the same reward can be added again after it has been
		// claimed.
		if (actDetaiList != null && actDetaiList.size() > 0) {
			for (int j = 0; j < actDetaiList.size(); j++) {
				if (actDetaiList.get(j)[0].equals(objarray[3])
						&& actDetaiList.get(j)[1].equals(objarray[4])) {
					return;
				}
			}
		}
		// The raised total is committed through its own editor before the slot fields are written,
		// so the count moves ahead even though the slot keys are committed later.
		setActDetailTotal(ct, i + 1);
		editor.putString("ActDetailData" + i, objarray[0]);
		editor.putString("ActDetailDataContent" + i, objarray[1]);
		editor.putString("ActDetailDataType" + i, objarray[2]);
		// The local id is the slot index plus 1000, which setRankDetailClean matches on; slot 3
		// gets "1003".
		editor.putString("ActDetailDataID" + i, (i + 1000) + "");
		editor.putString("rankID" + i, objarray[3]);
		editor.putString("ranktoa" + i, objarray[4]);
		i++;
		editor.commit();
	}

	/**
	 * 获取本地保存且未清除的排行奖励 id 与类型, 没有时返回 null
	 */
	private List<String[]> getActDetailID(Context ct) {
		String[] linshiAct = null;
		int count = 0;
		List<String[]> actList = new ArrayList<String[]>();
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		int length = getActDetailTotal(ct);
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				linshiAct = new String[] {
						settings.getString("rankID" + i, "0"),
						settings.getString("ranktoa" + i, "0") };
				if (linshiAct[0].equals("0") == false) {
					count++;
					actList.add(linshiAct);
				}
			}
			if (count > 0) {
				return actList;
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * id is the local id assigned in setActDetailJSONArray. The claim request is sent before the
	 * slot is blanked, and all changes go out in the single commit at the end.
	 */
	public void setRankDetailClean(final Handler handler,
			final Activity ct, String id) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		int k = getActDetailTotal(ct);
		String localID = "";
		for (int i = 0; i < k; i++) {
			localID = settings.getString("ActDetailDataID" + i, "0");
			if (id.equals(localID)) {
				// The network helper is obtained only when a slot matches, and is then kept in the
				// static field.
				mynet = NetinterfaceRank.getNetInterfaceTools(ct);
				mynet.sendRankPriceReceive(handler, settings.getString(
						"ranktoa" + i, "0"), settings.getString("rankID" + i,
						"0"));
				// Writing "0" makes getActDetailID leave the slot out. ActDetailDataType,
				// ActDetailDataID and the total are left as they were, so cleared slots keep their
				// index and are never reused.
				editor.putString("ActDetailData" + i, "0");
				editor.putString("ActDetailDataContent" + i, "0");
				editor.putString("rankID" + i, "0");
				editor.putString("ranktoa" + i, "0");

			}
		}
		editor.commit();
	}

	public void setActDetailTotal(Context ct, int actTotal) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ActDetailTotal", actTotal);
		editor.commit();
	}

	public int getActDetailTotal(Context ct) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		// 0 when nothing has been stored, which makes slot 0 the first one appended.
		return settings.getInt("ActDetailTotal", 0);
	}

	public void setRankInfors(Context ct, String RankInfors) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("RankInfors", RankInfors);
		editor.commit();
	}

	public String getRankInfors(Context ct) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		// Returns null, not an empty string, before anything has been stored.
		return settings.getString("RankInfors", null);
	}

	public void setNoGetpriceID(Context ct, String NoGetpriceID) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("NoGetpriceID", NoGetpriceID);
		editor.commit();
	}

	public String getNoGetpriceID(Context ct) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		return settings.getString("NoGetpriceID", "");
	}

	/**
	 * Writes the key "GetpriceType", the same key that getGetpriceType reads and that the
	 * duplicate check in setActDetailJSONArray uses.
	 */
	public void setNoGetpriceType(Context ct, String GetpriceType) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("GetpriceType", GetpriceType);
		editor.commit();
	}

	public String getGetpriceType(Context ct) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		return settings.getString("GetpriceType", "");
	}

	public void setNetChangeTime(Context ct, long NetChangeTime) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("NetChangeTime", NetChangeTime);
		editor.commit();
	}

	public long getNetChangeTime(Context ct) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		// 0 until a time has been stored.
		return settings.getLong("NetChangeTime", 0);
	}

	public void setUUID(Context ct, String UUID) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		SharedPreferences.Editor editor = settings.edit();
		// Stored under the key "payUUID". Until it is set, the getter returns "".
		editor.putString("payUUID", UUID);
		editor.commit();
	}

	public String getUUID(Context ct) {
		SharedPreferences settings = ct.getSharedPreferences("popstargame", 0);
		return settings.getString("payUUID", "");
	}
}
