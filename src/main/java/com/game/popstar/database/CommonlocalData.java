/*
 * Keeps the game's local state in two stores: flags, counters, dates and saved star slots go to
 * the private SharedPreferences file "popstargame", while user records and two probability tables
 * go through three SQLite helpers. getInstance must run first, because it builds the single
 * instance, keeps the Context it is given and creates the helpers that the database methods and
 * ChetDate rely on. Server responses arrive as JSON and are flattened into arrays whose order
 * follows the name lists in StaticDataInfor before they are inserted. Each preference setter calls
 * commit, so the write has finished before the setter returns.
 */
package com.game.popstar.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.popstar.model.Staticcommon;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonlocalData {
	/**
	 * Single shared instance, assigned only in getInstance and only while it is still null.
	 */
	private static CommonlocalData apkadinfo;
	/**
	 * Context from the first getInstance call; ChetDate and the server-save methods use this one
	 * instead of a passed-in Context.
	 */
	private static Context context;

	/**
	 * The three helpers are created together with the instance, so they stay null until
	 * getInstance has run and every database method below depends on that call.
	 */
	private static UserInforSQLiteOpenHelper myuser;
	private static logicSQLiteOpenHelper mylogic;
	private static MotianlunlogicSQLiteOpenHelper motinalunmylog;
	private String PushPicUrl;

	//得到单例
	public static CommonlocalData getInstance(Context ctext) {
		// Only the first call builds anything; a later call with a different Context returns the
		// same instance, still bound to the original Context.
		if (apkadinfo == null) {
			context = ctext;
			apkadinfo = new CommonlocalData();
			myuser = new UserInforSQLiteOpenHelper(context);
			mylogic = new logicSQLiteOpenHelper(context);
			motinalunmylog = new MotianlunlogicSQLiteOpenHelper(context);
		}
		return apkadinfo;
	}

	//首次游戏结果标记
	public boolean getFirstGameResult(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getBoolean("FirstGameResult", true);
	}

	public void setFirstGameResult(Context context, boolean FirstGameResult) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("FirstGameResult", FirstGameResult);
		editor.commit();
	}

	//促销标记
	public boolean getSale(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getBoolean("Sale", false);
	}

	public void setSale(Context context, boolean Sale) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("Sale", Sale);
		editor.commit();
	}

	//用户状态标记
	public boolean getUserStatue(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getBoolean("UserStatue", false);
	}

	public void setUserStatue(Context context, boolean UserStatue) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("UserStatue", UserStatue);
		editor.commit();
	}

	//上次更新概率的时间
	public long getMoreOneDay(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		// Returns 0 until savelogicTolocal or saveMotianlunlogicTolocal stores
		// System.currentTimeMillis() here after saving a non-empty array.
		return settings.getLong("MoreOneDay", 0);
	}

	public void setMoreOneDay(Context context, long MoreOneDay) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("MoreOneDay", MoreOneDay);
		editor.commit();
	}

	public String getCheat(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		// Null until setCheat has stored a string.
		return settings.getString("cheatinfor", null);
	}

	public void setCheat(Context context, String cheatinfor) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("cheatinfor", cheatinfor);
		editor.commit();
	}

	//保存的日期
	private void setTimesDate(Context context, int day, int month, int year) {
		// Written only by ChetDate; the month is the zero-based Calendar.MONTH value, so stored
		// months range from 0 to 11.
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("dateDay", day);
		editor.putInt("dateMonth", month);
		editor.putInt("dateYear", year);
		editor.commit();
	}

	private int GetDay(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getInt("dateDay", 0);
	}

	private int GetMonth(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		// With nothing saved yet, ChetDate compares against day 0, month 6 and year 2014 from
		// these getters.
		return settings.getInt("dateMonth", 6);
	}

	private int GetYear(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getInt("dateYear", 2014);
	}

	//每日玩的分数
	public void SaveDayScore(Context context, int score) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The key is spelled "Daysore" here and in getDayScore; both must change together or saved
		// scores stop being found.
		editor.putInt("Daysore", score);
		editor.commit();
	}

	public int getDayScore(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getInt("Daysore", 0);
	}

	//当前日期晚于保存的日期时更新保存的日期并返回true
	public boolean ChetDate() {
		// Compares today with the saved fields in the order year, month, day, each against its own
		// saved value, and returns true at the first one that is greater; on true all three saved
		// fields are overwritten with today, so a second call on the same day returns false.
		// Example: saved year Y, month 5, day 10; today year Y, month 5, day 11: year and month
		// are not greater, 11 > 10, so it returns true and stores day 11.
		boolean check = false;
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0; it matches the stored month because setTimesDate stores
		// this same value.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		if (year > GetYear(context))
			check = true;
		else {
			if (month > GetMonth(context))
				check = true;
			else {
				if (day > GetDay(context))
					check = true;
				else
					check = false;
			}
		}

		if (check) {
			setTimesDate(context, day, month, year);
		}
		return check;
	}

	/**
	 * The UmengOneDay, UmengfightOneDay, UmengPowerOneDay and UmengPKOneDay longs and the
	 * PowerTimes and PKTimes ints below follow one pattern: one key each in "popstargame", read
	 * with a default of 0.
	 */
	public long getUmengOneDay(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getLong("UmengOneDay", 0);
	}

	public void setUmengOneDay(Context context, long UmengOneDay) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("UmengOneDay", UmengOneDay);
		editor.commit();
	}

	public long getUmengfightOneDay(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getLong("UmengfightOneDay", 0);
	}

	public void setUmengfightOneDay(Context context, long UmengfightOneDay) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("UmengfightOneDay", UmengfightOneDay);
		editor.commit();
	}

	public long getUmengPowerOneDay(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getLong("UmengPowerOneDay", 0);
	}

	public void setUmengPowerOneDay(Context context, long UmengPowerOneDay) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("UmengPowerOneDay", UmengPowerOneDay);
		editor.commit();
	}

	public long getUmengPKOneDay(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getLong("UmengPKOneDay", 0);
	}

	public void setUmengPKOneDay(Context context, long UmengPKOneDay) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("UmengPKOneDay", UmengPKOneDay);
		editor.commit();
	}

	public int getPowerTimes(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getInt("PowerTimes", 0);
	}

	public void setPowerTimes(Context context, int PowerTimes) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("PowerTimes", PowerTimes);
		editor.commit();
	}

	public int getPKTimes(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getInt("PKTimes", 0);
	}

	public void setPKTimes(Context context, int PKTimes) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("PKTimes", PKTimes);
		editor.commit();
	}

	//保存的每个星星的信息
	public void setSaveStars(Context context, String level, String socre,
			String type, String row, String col, String index) {
		// Every key carries the type value as suffix, startype included, so each distinct type
		// string owns one slot of six strings and saving the same type again overwrites it; the
		// getters below need that same type to read a slot back and return null for a type never
		// saved.
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("startype" + type, type);
		editor.putString("starscore" + type, socre);
		editor.putString("starlevel" + type, level);
		editor.putString("starrow" + type, row);
		editor.putString("starcol" + type, col);
		editor.putString("starindex" + type, index);
		editor.commit();
	}

	public String getstartype(Context context, String type) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getString("startype" + type, null);
	}

	public String getstarscore(Context context, String type) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getString("starscore" + type, null);
	}

	public String getstarlevel(Context context, String type) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getString("starlevel" + type, null);
	}

	public String getstarrow(Context context, String type) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getString("starrow" + type, null);
	}

	public String getstarcol(Context context, String type) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getString("starcol" + type, null);
	}

	public String getstarindex(Context context, String type) {
		SharedPreferences settings = context.getSharedPreferences(
				"popstargame", Context.MODE_PRIVATE);
		return settings.getString("starindex" + type, null);
	}

	//========================用户数据存储本地
	public void saveUserInforTolocal(JSONObject obj, JSONArray objarr) {
		// With server data, builds a 16-element row aligned with StaticDataInfor.userInfor: the
		// first ten fields come from obj and the six tool counts from objarr; without it, a
		// default user is built from device information. A JSONException in the server branch
		// skips the insert, so nothing is stored for that call.
		if (obj != null) {
			try {
				String[] myuserinfor = new String[16];

				// userInfor has 16 names, so this reads indices 0 to 9; obj.getString throws
				// JSONException for a missing key, which abandons the whole save, while null,
				// empty and "null" values become "0".
				for (int i = 0; i < StaticDataInfor.userInfor.length - 6; i++) {
					if (i < StaticDataInfor.userInfor.length - 6)
						myuserinfor[i] = obj
								.getString(StaticDataInfor.userInfor[i]);
					if (myuserinfor[i] == null || myuserinfor[i].equals("")
							|| myuserinfor[i].equals("null"))
						myuserinfor[i] = "0";
				}

				if (objarr != null && objarr.length() > 0) {
					// Entries whose "id" is 1, 2, 3, 4, 6 or 7 fill slots 10 to 15 in that order;
					// any other id is ignored and a repeated id keeps the last entry's num.
					// Example: a single entry {id "2", num "5"} sets slot 11 to "5" and leaves the
					// other five slots to the defaults below.
					for (int j = 0; j < objarr.length(); j++) {
						if (((JSONObject) objarr.get(j)).getString("id")
								.equals("1"))
							myuserinfor[10] = ((JSONObject) objarr.get(j))
									.getString("num");
						else if (((JSONObject) objarr.get(j)).getString("id")
								.equals("2"))
							myuserinfor[11] = ((JSONObject) objarr.get(j))
									.getString("num");
						else if (((JSONObject) objarr.get(j)).getString("id")
								.equals("3"))
							myuserinfor[12] = ((JSONObject) objarr.get(j))
									.getString("num");
						else if (((JSONObject) objarr.get(j)).getString("id")
								.equals("4"))
							myuserinfor[13] = ((JSONObject) objarr.get(j))
									.getString("num");
						else if (((JSONObject) objarr.get(j)).getString("id")
								.equals("6"))
							myuserinfor[14] = ((JSONObject) objarr.get(j))
									.getString("num");
						else if (((JSONObject) objarr.get(j)).getString("id")
								.equals("7"))
							myuserinfor[15] = ((JSONObject) objarr.get(j))
									.getString("num");

					}
					// Slots that no entry filled take the Staticcommon.InitData value at the same
					// index.
					for (int i = 10; i < 16; i++) {
						if (myuserinfor[i] == null)
							myuserinfor[i] = Staticcommon.InitData[i];
					}
				} else {
					for (int i = 10; i < 16; i++) {
						myuserinfor[i] = Staticcommon.InitData[i];
					}
				}

				myuser.insertUser(StaticDataInfor.userInfor, myuserinfor);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {//没有服务器数据时用本机信息生成默认用户
			// Default branch: derives values from Staticcommon.getIMEI and
			// Staticcommon.MobileStyle and writes them into the shared Staticcommon.InitData array
			// itself, so they stay there after this call.
			char[] bm = Staticcommon.getIMEI(context).toCharArray();
			char[] mobile = Staticcommon.MobileStyle.toCharArray();
			Random rand = new Random();
			// nextInt(7) gives 0 to 6, stored as text in slot 1, the userIconURL column.
			String petloc = rand.nextInt(7) + "";
			Staticcommon.InitData[1] = petloc;
			// If MobileStyle has fewer than 10 characters, the name is MobileStyle with spaces
			// removed plus the first five identifier characters, e.g. "AB 12" with "ABCDEFG" gives
			// "AB12ABCDE"; otherwise it is the first eight identifier characters alone. An
			// identifier of 5 or fewer characters in the first case, or 8 or fewer in the second,
			// leaves slot 0 as InitData already held it.
			if (mobile.length < 10) {
				if (bm.length > 5) {
					char[] myname = new char[5];
					for (int i = 0; i < 5; i++) {
						myname[i] = bm[i];
					}
					if (myname != null) {
						String[] names = Staticcommon.MobileStyle.split(" ");
						String namesss = Staticcommon.MobileStyle;
						if (names.length > 1) {
							namesss = "";
							for (int i = 0; i < names.length; i++) {
								namesss += names[i];
							}
						}
						Staticcommon.InitData[0] = namesss + String.valueOf(myname);
					}
				}
			} else {
				if (bm.length > 8) {
					char[] myname = new char[8];
					for (int i = 0; i < 8; i++) {
						myname[i] = bm[i];
					}
					if (myname != null) {
						Staticcommon.InitData[0] = String.valueOf(myname);
					}
				}
			}

			myuser.insertUser(StaticDataInfor.userInfor, Staticcommon.InitData);
		}

	}

	public boolean createUserSqlite() {
		return myuser.usertableCreate();
	}

	public boolean createUserSqliteAgain() {
		return myuser.usertableCreateAgain();
	}

	public String[] getLocalUserInforData() {
		return myuser.QueryUserInfor();
	}

	public String SingeUserInfor(int postion) {
		return myuser.SingeUserInfor(postion);
	}

	public void changeUser(String type, String values) {
		myuser.changeDate(type, values);
	}

	//====================概率本地存储===============
	public void savelogicTolocal(JSONArray objarr) {
		// Inserts one row per element of objarr, reading the 14 server keys in motinalun_service
		// and storing each under the local column at the same position in motinalun. A row with a
		// missing or non-integer value throws JSONException and is skipped while the other rows
		// still go in; the refresh time is recorded whenever objarr had at least one element, even
		// if every row failed.
		int[] myuserinfor = new int[14];

		if (objarr != null && objarr.length() > 0) {
			for (int j = 0; j < objarr.length(); j++) {
				try {
					for (int i = 0; i < StaticDataInfor.motinalun.length; i++) {
						myuserinfor[i] = ((JSONObject) objarr.get(j))
								.getInt(StaticDataInfor.motinalun_service[i]);
					}
					mylogic.insertlogic(StaticDataInfor.motinalun, myuserinfor);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			setMoreOneDay(context, System.currentTimeMillis());
		}

	}

	public int[] getLocalgailvData(String position) {
		return mylogic.Querymotinalun(position);
	}

	public boolean createlogicSqlite() {
		return mylogic.logictableCreate();
	}

	//====================摩天轮概率本地存储===============
	public void saveMotianlunlogicTolocal(JSONArray objarr) {
		// Same row-by-row flow as savelogicTolocal, but each server row has 12 keys and the table
		// 13 columns, because the last server value fills two columns; insertlogic uses the first
		// 13 of these 14 slots since motianlunDetail has 13 names.
		int[] myuserinfor = new int[14];

		if (objarr != null && objarr.length() > 0) {
			for (int j = 0; j < objarr.length(); j++) {
				try {
					for (int i = 0; i < StaticDataInfor.motianlunDetail_service.length; i++) {
						if (i == StaticDataInfor.motianlunDetail_service.length - 1) {
							// 最后一个字段以"99"分隔成两个值
							String bb = ((JSONObject) objarr.get(j))
									.getInt(StaticDataInfor.motianlunDetail_service[i])
									+ "";
							// The integer is turned into text and split on "99": 12993 gives 12
							// and 3, and 995 gives an empty first part, stored as 0, and 5. A
							// value with no "99", or one ending in it such as 599 (split drops the
							// trailing empty part), has no second part, so reading index 1 throws.
							if (bb.split("99")[0].equals(""))
								myuserinfor[i] = 0;
							else
								myuserinfor[i] = Integer.parseInt(bb
										.split("99")[0]);
							myuserinfor[i + 1] = Integer.parseInt(bb
									.split("99")[1]);
						} else
							myuserinfor[i] = ((JSONObject) objarr.get(j))
									.getInt(StaticDataInfor.motianlunDetail_service[i]);
					}
					motinalunmylog.insertlogic(
							StaticDataInfor.motianlunDetail, myuserinfor);
				} catch (JSONException | IndexOutOfBoundsException | NumberFormatException e) {//最后一个字段不是两个值时跳过这一行
					e.printStackTrace();
				}
			}
			setMoreOneDay(context, System.currentTimeMillis());
		}

	}

	public int[] getLocalMotianlungailvData(String position) {

		return motinalunmylog.QuerymotianlunDetail(position);
	}

	public boolean createMotianlunlogicSqlite() {
		return motinalunmylog.logictableCreate();
	}
}
