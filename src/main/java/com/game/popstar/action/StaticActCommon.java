/*
 * Shared constants: JSON field names and the preference key prefixes built from them, Handler
 * message codes, and the image cache directory. Index j of `ActDetail`, `ActDetailstyle` and
 * `ActDetailContent` describes the same reward, so the three arrays must keep the same length and
 * order.
 */
package com.game.popstar.action;

import android.os.Environment;

/*
 *  获取活动URL需要存到本地的字段名称
 */
public class StaticActCommon {
	/**
	 * `localData` appends the entry index to these names to form preference keys, for example
	 * "title2".
	 */
	public static final String[] ActContent = { "actID", "actStyle", "title",
		"actContent","actURL"};
	public static final int ActLength = 50;
	public static final String[] ActDetail = {"Coin","Diamond","Bomb","Color","Refresh","Resurrection","TheFerriswheel","TheOtherFerriswheel","Theother"};

	public static final String[] ActDetailstyle = {"0","1","2","3","4","5","6","7","8"};
	public static final String[] ActDetailContent = {"Coincontent","Diamondcontent","Bombcontent","Colorcontent","Refreshcontent","Resurrectioncontent","TheFerriswheelcontent","TheOtherFerriswheelcontent","Theothercontent"};
	public static final String FirstBuy = "101";
	public static final String sendCoin = "200";
	public static final String ActDetailData = "ActDetailData";
	public static final String ActDetailDataContent = "ActDetailDataContent";
	public static final String ActDetailDataType = "ActDetailDataType";
	public static final String ActDetailDataID = "ActDetailDataID";
	/**
	 * The four codes must stay distinct, because a single Handler may receive all of them.
	 */
	public static final int GET_ACTPIC_SUC = 4096;
	public static final int GET_ACTPIC_FAI = 4097;
	public static final int GET_ACTIVITYS_SUCCESS = 4098;
	public static final int GET_ACTIVITY_DETAIL_SUC = 4099;
	/**
	 * Computed once, when the class is loaded.
	 */
	public static final String sd_uri = Environment
			.getExternalStorageDirectory() + "/popstarimage";
}
