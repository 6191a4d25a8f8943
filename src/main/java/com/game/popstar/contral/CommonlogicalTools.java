/*
 * Coordinates game start-up and data sync between local storage, network helpers and a caller's
 * Handler. A lazily created singleton keeps static references to the local data stores and network
 * classes, and its methods choose between fetching from the network and falling back to cached
 * data. They report progress by posting numbered messages to the Handler. JoinGame drives the main
 * flow, sendChangeInfo applies server-reported value changes to stored user fields, and
 * getRankType turns ranking JSON into string triples before posting message 4. getInstance must
 * run first, since every static field is set only there.
 */
package com.game.popstar.contral;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.game.popstar.action.NetinterfaceAction;
import com.game.popstar.action.StaticActCommon;
import com.game.popstar.action.localData;
import com.game.popstar.database.CommonlocalData;
import com.game.popstar.database.StaticDataInfor;
import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.model.Staticcommon;
import com.game.popstar.rank.NetinterfaceRank;
import com.game.popstar.rank.RankComonData;
import com.game.popstar.rank.ownMessage;
import com.game.popstar.rank.ranklocalData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonlogicalTools {
private static CommonlogicalTools apkadinfo=null;
private static Context ct;
private static CommonlocalData mycommon;
private static NetInterfaceTools mynetData;
private static NetinterfaceAction myactnetData;
private static localData myactdata;
private static RankComonData rankcom;
private static NetinterfaceRank myranknet;

/**
 * Only the first call's Context is kept; later calls ignore their argument and return the same
 * instance.
 */
public static CommonlogicalTools getInstance(Context ct){
	if(apkadinfo==null){
		CommonlogicalTools.ct=ct;
		apkadinfo=new CommonlogicalTools();
		mycommon=CommonlocalData.getInstance(ct);
		mynetData=NetInterfaceTools.getNetInterfaceTools(ct);
		myactnetData=NetinterfaceAction.getNetInterfaceTools(ct);
		myactdata=localData.getInstance();
		rankcom=RankComonData.getInstance();
		myranknet=NetinterfaceRank.getNetInterfaceTools(ct);
	}
	return apkadinfo;
}

/**
 * Both paths return false, so callers learn the outcome from the Handler: 1 after saving, or 23
 * when the user database cannot be created, which also clears the first-game flag.
 */
public boolean save_userinfo_to_local(JSONObject obj,JSONArray objarr,Handler imagehd){
	boolean ishavenet=false;
	if(mycommon.createUserSqlite()){
		mycommon.saveUserInforTolocal(obj,objarr);
		imagehd.sendEmptyMessage(1);
	}else{
		ishavenet=false;
		mycommon.setFirstGameResult(ct,false);
		imagehd.sendEmptyMessage(23);
	}
	return ishavenet;
}
//进入游戏逻辑
public void JoinGame(Handler imagehd,boolean Firsttime){
	//获得商品库
	if(!mycommon.getSale(ct)){
		// Sales are requested only when the local getSale flag is false.
		mynetData.getSales();
	}
	// The first-game flag selects a full initial sync. It is cleared at once, so the full path
	// runs again only after something sets it back to true, such as sendChangeInfo with jbstate 1.
	boolean isinternet=mycommon.getFirstGameResult(ct);
	if(isinternet){
		myactdata.setACtTime(ct,System.currentTimeMillis());
		mycommon.setFirstGameResult(ct,false);
		// A CheckNetworkState result below 2 is treated as online, here and in the other branches.
		if(Staticcommon.CheckNetworkState(ct)<2){
		if(!Firsttime){
			// On a repeat sync (Firsttime false) the user database is rebuilt; a failure posts 2,
			// but the network requests below still go out.
			if(!mycommon.createUserSqliteAgain()){
				mycommon.setFirstGameResult(ct,false);
				imagehd.sendEmptyMessage(2);
			}
		}
			//用户信息获取
			mynetData.Get_infor(imagehd);
			//活动
			myactnetData.getActivitys(imagehd);
			//游戏基本参数获取
			mynetData.getApkInfor(imagehd);
			//排行榜相关返回
			if(!Staticcommon.NetStart){
				// When NetStart is false the rank price is requested with a fresh Handler bound to
				// the calling thread's Looper, which has no handleMessage override, so its replies
				// are not acted on here.
				myranknet.getRankPrice(new Handler(), "1");
			}
			myranknet.getRankPriceInfor(imagehd);
			myactdata.setServiceTime(ct,System.currentTimeMillis());
		}else{
			// With no network on the first run, a local user record is created from null data and
			// 1 is posted. Activity success is posted either way, so the caller can move on.
			if(mycommon.createUserSqlite()){
				mycommon.saveUserInforTolocal(null,null);
				imagehd.sendEmptyMessage(1);
			}else{
				mycommon.setFirstGameResult(ct,false);
				imagehd.sendEmptyMessage(2);
			}
			imagehd.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
		}
	}else{
		//验证上次是否超过7天
		if(System.currentTimeMillis()-myactdata.getACtTime(ct)>=7*24*60*60*1000L){
			// Once 7 days (7*24*60*60*1000 = 604,800,000 ms) have passed since the stored activity
			// time, the total score is reset to 0 through the native bridge, the time is restarted
			// and activity details are deleted.
			getFromCocoJni.ChangeUserInfor("usertotalscore","0");
			myactdata.setACtTime(ct,System.currentTimeMillis());
			myactdata.setDeleteActDetail(ct);
		}
		
		if(Staticcommon.CheckNetworkState(ct)<2){
			//appinfor参数获取更新
			mynetData.getApkInfor(imagehd);
			mynetData.getUserInforChangeMust(imagehd);
			//活动
			localData myactlocaldata=localData.getInstance();
			// Activities and rankings are fetched again only when 8 hours (28,800,000 ms) have
			// passed since the stored service time. Otherwise the cached ranking text is parsed
			// and activity success is posted without a request.
			if(System.currentTimeMillis()-myactlocaldata.getACtServiceTime(ct)>=8*60*60*1000L){
				myactnetData.getActivitys(imagehd);
				//排行榜相关返回
				if(!Staticcommon.NetStart){
					myranknet.getRankPrice(new Handler(), "1");
				}
				myranknet.getRankPriceInfor(imagehd);
			}else{
				ranklocalData myrankdata=ranklocalData.getInstance();
				String richinfor=myrankdata.getRankInfors(ct);
				myranknet.parsetext(richinfor, imagehd);
				imagehd.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
			}
		
		}else{
			// Offline, only cached ranking data is used, then 1 and the activity-success message
			// are posted.
			ranklocalData myrankdata=ranklocalData.getInstance();
			String richinfor=myrankdata.getRankInfors(ct);
			myranknet.parsetext(richinfor, imagehd);
			imagehd.sendEmptyMessage(1);
			imagehd.sendEmptyMessage(StaticActCommon.GET_ACTIVITYS_SUCCESS);
		}
	}
	// Runs after whichever branch above was taken, followed by the 24-hour logic-table check.
	mynetData.getPayControl();
	//判断是否更新概率表
	initGailvBiao(imagehd);
}
//充值变化 服务器更新错误 客户端接受更新消息，客户端做错误时候更新
public void sendChangeInfo(Handler imagehd,JSONObject obj){
	try {
		String jbstatue=obj.getString("jbstate");
		// jbstate 1 forces a full resync by setting the first-game flag and rerunning JoinGame
		// with Firsttime false.
		if(jbstatue.equals("1")){
			mycommon.setFirstGameResult(ct,true);
			JoinGame(imagehd,false);	
		}else{
			//变化经历宝贝统计
			String values=obj.getString("changeMoney");
			if(values!=null&&!values.equals("")){
				// Codes 8, 10, 12, 14, 5, 16, 18, 22, 20, 26 and 28 add changeMoney as a delta to
				// the stored field and clamp negatives to 0. For example, a local 30 with
				// changeMoney -50 gives -20, which is stored as 0. The field is left as it is when
				// the local value is null.
				if(jbstatue.equals("8")){
					String localVa=mycommon.SingeUserInfor(6);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[6], values);
					}
				}else if(jbstatue.equals("10")){
					String localVa=mycommon.SingeUserInfor(5);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[5], values);
					}						
				}else if(jbstatue.equals("12")){
					String localVa=mycommon.SingeUserInfor(8);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[8], values);
					}						
				}else if(jbstatue.equals("14")){
					String localVa=mycommon.SingeUserInfor(7);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[7], values);
					}						
				}else if(jbstatue.equals("5")){
					String localVa=mycommon.SingeUserInfor(3);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[3], values);
					}						
				}else if(jbstatue.equals("16")){
					String localVa=mycommon.SingeUserInfor(13);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[13], values);
					}						
				}else if(jbstatue.equals("18")){
					String localVa=mycommon.SingeUserInfor(11);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[11], values);
					}						
				}else if(jbstatue.equals("22")){
					String localVa=mycommon.SingeUserInfor(10);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[10], values);
					}						
				}else if(jbstatue.equals("20")){
					String localVa=mycommon.SingeUserInfor(12);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[12], values);
					}						
				}else if(jbstatue.equals("26")){
					String localVa=mycommon.SingeUserInfor(14);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[14], values);
					}						
				}else if(jbstatue.equals("28")){
					String localVa=mycommon.SingeUserInfor(15);
					if(localVa!=null){
						values=""+(Integer.parseInt(localVa)+Integer.parseInt(values));
						if(Integer.parseInt(values)<0){
							values="0";
						}
						mycommon.changeUser(StaticDataInfor.userInfor[15], values);
					}						
				}else if(jbstatue.equals("9")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[6], values);
				}else if(jbstatue.equals("11")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[5], values);
				}else if(jbstatue.equals("13")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[8], values);
				}else if(jbstatue.equals("15")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[7], values);
				}else if(jbstatue.equals("2")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[3], values);
				}else if(jbstatue.equals("17")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[13], values);
				}else if(jbstatue.equals("21")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[12], values);
				}else if(jbstatue.equals("23")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[10], values);
				}else if(jbstatue.equals("19")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[11], values);
				}else if(jbstatue.equals("27")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[14], values);
				}else if(jbstatue.equals("29")){
					if(Integer.parseInt(values)<0){
						values="0";
					}
					mycommon.changeUser(StaticDataInfor.userInfor[15], values);
				}				
			}
			// Message 1 is posted for every state other than 1, including unknown codes and an
			// empty changeMoney. It is skipped only when a JSONException jumps to the catch.
			imagehd.sendEmptyMessage(1);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
}
//获取概率表
public  void initGailvBiao(Handler imagehd){
	//判断上次获取距离现在是否超过24小时
	if(System.currentTimeMillis()-mycommon.getMoreOneDay(ct)>24*60*60*1000){
		//是否联网
		if(Staticcommon.CheckNetworkState(ct)<2){
			// Logic table version 1 is requested only when more than 24 hours have passed since
			// getMoreOneDay, the device is online and the logic database can be created.
			if(mycommon.createlogicSqlite()){
				mynetData.getLogic("1");
			}
		}
	}
	
}
public void save_logic_to_local(String version,JSONArray objarr){
	// Only versions 1 and 100 are handled, each with its own table, and any other version is
	// ignored. Rows are saved only if the matching database can be created.
	if(version.equals("1")){
		if(mycommon.createlogicSqlite()){
			mycommon.savelogicTolocal(objarr);
		}
		
	}else if(version.equals("100")){
		if(mycommon.createMotianlunlogicSqlite()){
			mycommon.saveMotianlunlogicTolocal(objarr);
		}
	}
}
//提供接口给网络获取，然后存储
public void getRankType(Handler imagehd,String type,int own, int values,JSONArray objarr){
	// Types 1, 2 and 3 read grade, pay and count into the second slot and feed scores, charges and
	// gifts. Each entry is [name, number, iconurl or "0"]; org.json isNull is true for both absent
	// and null keys, so {"name":"a","grade":120} gives ["a","120","0"].
	if(type.equals("1")){
		for(int i=0;i<objarr.length();i++){
			String [] infor=new String[3];
			try {
				infor[0]=((JSONObject) objarr.get(i)).getString("name");
				infor[1]=""+((JSONObject) objarr.get(i)).getInt("grade");
				if(!((JSONObject) objarr.get(i)).isNull("iconurl")){
					infor[2]=""+((JSONObject) objarr.get(i)).getInt("iconurl");
				}else{
					infor[2]="0";
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			rankcom.addscores(infor);
		}
	}else if(type.equals("2")){
		for(int i=0;i<objarr.length();i++){
			String [] infor=new String[3];
			try {
				infor[0]=((JSONObject) objarr.get(i)).getString("name");
				infor[1]=""+((JSONObject) objarr.get(i)).getInt("pay");
				if(!((JSONObject) objarr.get(i)).isNull("iconurl")){
					infor[2]=""+((JSONObject) objarr.get(i)).getInt("iconurl");
				}else{
					infor[2]="0";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			rankcom.addcharges(infor);
		}		
	}else if(type.equals("3")){
		for(int i=0;i<objarr.length();i++){
			String [] infor=new String[3];
			try {
				infor[0]=((JSONObject) objarr.get(i)).getString("name");
				infor[1]=""+((JSONObject) objarr.get(i)).getInt("count");
				if(!((JSONObject) objarr.get(i)).isNull("iconurl")){
					infor[2]=""+((JSONObject) objarr.get(i)).getInt("iconurl");
				}else{
					infor[2]="0";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			rankcom.addgifts(infor);
		}		
	}
	// Message 4 is posted for any type, including unknown ones. It carries the caller's own rank,
	// values and type in an ownMessage.
	Message msg=imagehd.obtainMessage();
	msg.what=4;
	ownMessage dm=new  ownMessage();
	msg.obj=dm;
	dm.ownrank=own;
	dm.values=values;
	dm.type=type;
	msg.sendToTarget();
}
public void sendPaySuc(String money,String typecontent,String uuid){
	// Passes the payment details straight to the ranking network helper.
	myranknet.snedPaySuc(money, typecontent, uuid);
}

}
