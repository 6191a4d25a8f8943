/*
 * Holds the string constants shared by the database classes: preference and request keys, and name
 * lists whose order fixes the array positions used when rows are built and read. userInfor's 16
 * names set the slots that saveUserInforTolocal fills, with the tool counts at 10 to 15.
 */
package com.game.popstar.database;

public class StaticDataInfor {

	public static final int LENGTH = 10;

	//===========普通游戏的基本数据
	public final static String type = "type";
	public final static String CaiJinGame = "CaiJinGame";

	//===========版本信息
	public final static String version = "version";
	public final static String imei = "imei";

	public final static String money = "money";
	public final static String total_coin = "total_coin";
	public final static String FirstBuy = "101";
	public final static String Fight = "Fight";
	public final static String getInfo = "getInfo";
	public final static String putInfo = "putInfo";

	//===========用户数据

	public static final String[] userInfor = {
			//基本信息
			"username", "userIconURL", "usersex",
			//金币钻石经验
			"usercoin", "userStatue", "userlevel", "userdiamond",
			"usertotalscore", "usergetball", "userpay",
			//道具数量
			"zadantool", "relifetool", "changecolortool", "reflashtool",
			"pushmotianluntool", "othertool" };
	//===========相关概率

	public static final String[] motinalun = { "type", "win", "lose", "wone",
			"wtwo", "wthree", "wfour", "wfive", "wsix", "wseven", "weight",
			"wnine", "aaa", "bbb" };
	/**
	 * Server keys in the same order as motinalun, 14 in each list; savelogicTolocal reads key i
	 * and stores it under motinalun[i], so the two lists must stay aligned.
	 */
	public static final String[] motinalun_service = { "type", "win", "lose", "111",
			"222", "333", "444", "555", "666", "777", "888", "999", "aaa",
			"bbb" };
	/**
	 * The 13 local column names of popstarMoTianLundetail; QuerymotianlunDetail returns columns 1
	 * to 12 in this order.
	 */
	public static final String[] motianlunDetail = { "type", "cointwo", "cointhree",
			"coinfour", "coinfive", "coinone", "diamondone", "diamondtwo",
			"diamondfive", "zhadanthree", "changethree", "zhadanfive",
			"changefive" };
	/**
	 * Only 12 server keys: the value under the last one, "bbb", supplies the last two local
	 * columns, split on "99" in saveMotianlunlogicTolocal.
	 */
	public static final String[] motianlunDetail_service = { "type", "111", "222",
			"333", "444", "555", "666", "777", "888", "999", "aaa", "bbb" };

	//===========活动信息

	public final static String ActDetailData = "ActDetailData";
	public final static String ActDetailDataContent = "ActDetailDataContent";
	public final static String ActDetailDataType = "ActDetailDataType";
	public final static String ActDetailDataID = "ActDetailDataID";
	public static final String[] ActContent = { "actID", "actStyle", "title",
			"actContent", "actURL" };
	public static final String[] ActDetail = { "coin", "diamond", "UserVip",
			"addPower", "TreeVip" };
	public static final String[] ActDetailstyle = { "0", "1", "2", "3", "4" };
	public static final String[] ActDetailContent = { "coincontent",
			"diamondcontent", "UserVipcontent", "addPowercontent",
			"TreeVipcontent" };
	public static final int ActLength = 50;

	//===========水果图案
	public static final String[] Fruit = { "Bar", "Watermelon", "Star", "777",
			"Pineapple", "Bell", "Orange", "Apple" };

}
