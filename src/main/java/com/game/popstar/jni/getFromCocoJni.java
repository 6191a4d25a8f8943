/*
 * Static entry points that take string arguments, update local stores, call the network, ranking
 * and analytics helpers, and answer either through sendToCocoJni's static senders or by posting
 * numbered Message codes to the Handlers given to init. All helpers, handlers and the context are
 * static fields set only in init, so init must run before any other method. The shared mutable
 * state is the last chat text and the play start time; the wheel draws read fixed cumulative
 * weight tables unless a stored table exists.
 */
package com.game.popstar.jni;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.game.popstar.action.NetinterfaceAction;
import com.game.popstar.action.StaticActCommon;
import com.game.popstar.action.localData;
import com.game.popstar.contral.NetInterfaceTools;
import com.game.popstar.database.CommonlocalData;
import com.game.popstar.downloadutil.DownloadTools;
import com.game.popstar.downloadutil.downloadCommon;
import com.game.popstar.model.DialogMessage;
import com.game.popstar.model.Staticcommon;
import com.game.popstar.pay.paymessage;
import com.game.popstar.rank.NetinterfaceRank;
import com.game.popstar.rank.ranklocalData;
import com.game.popstar.socketfightball.FMainAct;
import com.game.popstar.socketfightball.FloginInfo;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getFromCocoJni {
	/**
	 * Used as the Context for every local-store, download and network-state call below.
	 */
	private static Activity ct;//本界面上下文
	
	private static Handler handler;//用于三方通信和基础数据处理
	
	private static Handler fighthandler;//用于三方和摩天轮通信
	
	/**
	 * Field names sent to the server by BackUserInfor; they pair by position with the seven values
	 * that method copies out of the local user record.
	 */
	private static String[] backUsrInfor = { "userSex","total_coin",
			"userlevel", "userdiamond", "usertotalscore",
			"usergetball", "others" };// 用户信息项目名称
	
	private static CommonlocalData mycom;//基础数据处理
	
	private static NetInterfaceTools mynet;//简单网络
	
	private static NetinterfaceAction myActnet;//活动
	
	private static NetinterfaceRank netrank;//排行
	
	private static FMainAct fightlogin;//摩天轮
	
	private static FloginInfo fightinfo;//摩天轮辅助类
	
	/**
	 * Although it has the same name as the android.os.Message type used in this class, it causes
	 * no clash because Java keeps variable names and type names apart. sendMessage sets it to each
	 * sent text and resets it to empty after rejecting a repeat.
	 */
	private static String Message = "";//记录上次发送消息
	
	public static boolean hotKnot;
	
	/**
	 * Stores both handlers and the context, and gets the shared helper instances. It creates a
	 * fresh FMainAct on each call, so calling it again drops any earlier login object.
	 */
	public static void init(Activity ctx,Handler myhandler,Handler fighthandler){
		getFromCocoJni.handler=myhandler;
		getFromCocoJni.fighthandler=fighthandler;
		getFromCocoJni.ct=ctx;
		getFromCocoJni.mycom = CommonlocalData.getInstance(ctx);
		getFromCocoJni.mynet =  NetInterfaceTools.getNetInterfaceTools(ctx);
		myActnet = NetinterfaceAction.getNetInterfaceTools(ctx);
		netrank = NetinterfaceRank.getNetInterfaceTools(ctx);
		fightlogin = new FMainAct();
		fightinfo = FloginInfo.getInstance(Staticcommon.getIMEI(ctx));
	}
	
	/**
	 * Every key except "username" is written locally first, including keys not listed below. Only
	 * the listed keys are also sent, with a type code. The tool keys are all sent as type "3",
	 * with a tool number put in front of the value: for example "relifetool" with "5" becomes
	 * "2,5".
	 */
	public static void ChangeUserInfor(String Information,String changeInfor){
		if(Information==null||Information.equals(""))
			return;
		if(!Information.equals("username"))
			mycom.changeUser(Information, changeInfor);
		if(Information.equals("usersex")){
			mynet.sendChangeUserInfor( handler,"2",changeInfor);
		}else if(Information.equals("username")){
			mynet.sendChangeUserInfor( handler,"1",changeInfor);
		}else if(Information.equals("userIconURL")){
			mynet.sendChangeUserInfor( handler,"6",changeInfor);
		}
		else if(Information.equals("zadantool")){
			changeInfor = "1,"+changeInfor;
			mynet.sendChangeUserInfor( handler,"3",changeInfor);
		}else if(Information.equals("relifetool")){
			changeInfor = "2,"+changeInfor;
			mynet.sendChangeUserInfor( handler,"3",changeInfor);
		}else if(Information.equals("changecolortool")){
			changeInfor = "3,"+changeInfor;
			mynet.sendChangeUserInfor( handler,"3",changeInfor);
		}else if(Information.equals("reflashtool")){
			changeInfor = "4,"+changeInfor;
			mynet.sendChangeUserInfor( handler,"3",changeInfor);
		}
		else if(Information.equals("pushmotianluntool")){
			changeInfor = "6,"+changeInfor;
			mynet.sendChangeUserInfor(handler,"3",changeInfor);
		}else if(Information.equals("othertool")){
			changeInfor = "7,"+changeInfor;
			mynet.sendChangeUserInfor(handler,"3",changeInfor);
		}
		
	}
	/**
	 * If ChetDate() returns true, the score is saved as the day score and sent whatever its size.
	 * Otherwise it is sent only when it is above the stored day score, and in that case it is not
	 * saved again. For example, with 500 stored, "450" sends nothing. A non-numeric score throws
	 * NumberFormatException.
	 */
	public static void sendDayHighScore(String score,String data){
		if(mycom.ChetDate()){
			mycom.SaveDayScore(ct, Integer.parseInt(score));
			netrank.sendDayHighSocre(score,data);
			return;
		}
		if(Integer.parseInt(score)>mycom.getDayScore(ct)){
			netrank.sendDayHighSocre(score,data);
		}
	}
	/**
	 * Copies local record entries from index 2 upward, skipping index 4, so indices 2,3,5,6,7,8,9
	 * fill backuser[0..6]. If the record has fewer than ten entries, the last slots stay null.
	 */
	public static void BackUserInfor(String coinNumAdd){
		String userinfors[] = mycom.getLocalUserInforData();
		String backuser[] = new String[7];
		int j=0;
		for(int i=2;i<userinfors.length;i++){
			if(i==4){
				
				continue;
			}
			
				backuser[j++] = userinfors[i];
			if(j==7)
				break;
		}
		mynet.putUserInfor(backUsrInfor,backuser);
		// A cheat label stored by CheatUp is reported again on each call while getCheat returns
		// non-null.
		if(mycom.getCheat(ct)!=null){
			mynet.SendWrong(mycom.getCheat(ct));
		}
	}
	
	/**
	 * Default weights for getMoTianLunLogic. Index 1 is the gate: a roll from 0 to 100 wins if it
	 * is no more than 60. Indices 3 to 12 are slot weights that add up to exactly 100, so a draw
	 * from 1 to 100 always stops inside the array.
	 */
	private static int[] logics = new int[14];//概率
	static {
		logics[1] = 60;  
        logics[2] = 40;  
        logics[3] = 15;  
        logics[4] = 15;  
        logics[5] = 15;  
        logics[6] = 11;  
        logics[7] = 8;  
        logics[8] = 5;  
        logics[9] = 3;  
        logics[10] = 2;  
        logics[11] = 1;
        logics[12] = 25;
	}
	/**
	 * Default slot weights for getMoTianLunDetaiLogic, read from index 0, which is 0. The running
	 * sum reaches 100 at index 10.
	 */
	private static int[] logcsDetail = new int[13];//详细概率
	static {
		logcsDetail[1] = 25;  
		logcsDetail[2] = 25;  
		logcsDetail[3] = 10;  
		logcsDetail[4] = 8;  
		logcsDetail[5] = 5;  
		logcsDetail[6] = 2;  
		logcsDetail[7] = 3;  
		logcsDetail[8] = 2;  
		logcsDetail[9] = 10;  
		logcsDetail[10] = 10;  
		logcsDetail[11] = 10;
		logcsDetail[12] = 30;
	}
	
	/**
	 * The winPosition key picks a stored table. When a stored table exists, its gate at index 1
	 * grows by (Num-5)*5, capped at 100, and index 2 shrinks by the same amount. For example, Num
	 * "7" adds 10. If the gate passes, slots are added from index 3 until the running sum reaches
	 * the draw, and the slot number is last index minus 3. Otherwise "100" is sent. The default
	 * branch ignores Num.
	 */
	public static void getMoTianLunLogic(String Num,String PayKey,String gailv,String payMoney){
		
		int logic;
		int petloc = new Random().nextInt(101);
		int logiclTotal = 0;
		int motianluntype = 3;
		int[] logicLinshi = null;
		String postion = getWinPosition(PayKey,gailv,payMoney);
		logicLinshi = mycom.getLocalgailvData(postion);
		if(logicLinshi!=null){
			// The adjustment changes the array returned by getLocalgailvData in place.
			logicLinshi[1] += (Integer.parseInt(Num)-5)*5;
			if(logicLinshi[1] >= 100){
				logicLinshi[1] = 100;
				logicLinshi[2] =0;
			}else{
				logicLinshi[2] -= (Integer.parseInt(Num)-5)*5;
			}
			if(petloc<=logicLinshi[1]){
				petloc = new Random().nextInt(100)+1;//1到100: 为0时循环不走, 结果是-1
				while(logiclTotal<petloc){
					logiclTotal+=logicLinshi[motianluntype++];
				}
				// Worked case with the default weights and a draw of 20: adding index 3 gives 15,
				// then index 4 gives 30, which is at least 20. motianluntype is now 5, so logic is
				// 1.
				logic = motianluntype-4;
				sendToCocoJni.sendLogicInfor(postion,String.valueOf(logic));
			}else{
				sendToCocoJni.sendLogicInfor(postion,"100");
			}
			
		}else{
			if(petloc<=logics[1]){
				petloc = new Random().nextInt(100)+1;//1到100: 为0时循环不走, 结果是-1
				while(logiclTotal<petloc){
					logiclTotal+=logics[motianluntype++];
				}
				logic = motianluntype-4;
				sendToCocoJni.sendLogicInfor(postion,String.valueOf(logic));
			}else{
				sendToCocoJni.sendLogicInfor(postion,"100");
			}
		}
	}
	/**
	 * Draws from 1 to 100 and adds weights from index 0, either from the stored table for PayKey
	 * or from logcsDetail, until the sum reaches the draw. The result is the index of the last
	 * weight added.
	 */
	public static void getMoTianLunDetaiLogic(String PayKey){
		
		int logic;
		int motianluntype = 0;
		int petloc = new Random().nextInt(100)+1;//1到100: 为0时循环不走, 结果是-1
		int logiclTotal = 0;
		int[] logicLinshi = mycom.getLocalMotianlungailvData(PayKey);
		if(logicLinshi!=null){
			while(logiclTotal<petloc){
				logiclTotal+=logicLinshi[motianluntype++];
			}
		}else{
			while(logiclTotal<petloc){
				logiclTotal+=logcsDetail[motianluntype++];
			}
		}
		// Example with logcsDetail and a draw of 30: the sums are 0, 25 and 50, so the loop stops
		// with motianluntype 3 and logic is 2.
		logic = motianluntype-1;
		sendToCocoJni.sendLogicDetailInfor(String.valueOf(logic));
	}
	
	/**
	 * Maps the gailv and payMoney values to a key from "0" to "3", which selects the probability
	 * table and is sent back with the draw. Each band of gailv has its own payMoney limits.
	 */
	private static String getWinPosition(String PayKey, String gailv,
			String payMoney){
		String weizhi = "0";
    	int paygailv = Integer.parseInt(gailv);
    	int paymoney = Integer.parseInt(payMoney);
		if(paygailv<20){
			weizhi = "2";//长时间不能赢取
		}else if(paygailv<40){
			if(paymoney<=0){//玩家可能赢取
				weizhi = "0";//普通几率
			}else{
				weizhi = "2";//长时间不能赢取
			}
		}else if(paygailv<60){
			if(paymoney<=6){//玩家一定赢取
				weizhi = "3";//玩家容易赢取
			}else if(paymoney<=10){
				weizhi = "0";//普通几率
			}else{
				weizhi = "2";//长时间不能赢取
			}
		}else if(paygailv<80){
			if(paymoney<=10){//玩家一定赢取
				weizhi = "3";//玩家容易赢取
			}else if(paymoney<=20){
				weizhi = "0";//普通几率
			}else{
				weizhi = "2";//长时间不能赢取
			}
		}else if(paygailv<90){
			if(paymoney<=20){//玩家一定赢取
				weizhi = "3";//玩家容易赢取
			}else if(paymoney<=50){
				weizhi = "0";//普通几率
			}else{
				weizhi = "2";//长时间不能赢取
			}
		}else if(paygailv<100){
			if(paymoney<=50){//玩家一定赢取
				weizhi = "1";//玩家不可能赢取
			}else{
				weizhi = "2";//长时间不能赢取
			}
		}else{
			// Values of 100 or more are split into hundreds and a remainder. If payMoney is at
			// least 50 per hundred, the remainder is judged by the same bands as above; otherwise
			// the key is "1". For example, gailv 250 and payMoney 120 gives hundreds 2 and
			// remainder 50; since 120 is at least 100 and above 10, the key is "2". With payMoney
			// 80 the key is "1".
			int hundreds = paygailv/100;//概率大于100时的独立判定指针
			paygailv = paygailv%100;
			if(paymoney>=50*hundreds){
			if(paygailv<20){
				weizhi = "2";//长时间不能赢取
			}else if(paygailv<40){
				if(paymoney<=0){//玩家可能赢取
					weizhi = "0";//普通几率
				}else{
					weizhi = "2";//长时间不能赢取
				}
			}else if(paygailv<60){
				if(paymoney<=6){//玩家一定赢取
					weizhi = "3";//玩家容易赢取
				}else if(paymoney<=10){
					weizhi = "0";//普通几率
				}else{
					weizhi = "2";//长时间不能赢取
				}
			}else if(paygailv<80){
				if(paymoney<=10){//玩家一定赢取
					weizhi = "3";//玩家容易赢取
				}else if(paymoney<=20){
					weizhi = "0";//普通几率
				}else{
					weizhi = "2";//长时间不能赢取
				}
			}else if(paygailv<90){
				if(paymoney<=20){//玩家一定赢取
					weizhi = "3";//玩家容易赢取
				}else if(paymoney<=50){
					weizhi = "0";//普通几率
				}else{
					weizhi = "2";//长时间不能赢取
				}
			}else if(paygailv<100){
				if(paymoney<=50){//玩家一定赢取
					weizhi = "1";//玩家不可能赢取
				}else{
					weizhi = "2";//长时间不能赢取
				}
			}
			}else{
				weizhi = "1";
			}
		}
		return weizhi;
	}
	
	/**
	 * Posts code 7 with a paymessage. The price goes into PayType and the order id goes into
	 * PayPlace.
	 */
	public static void payCoin(String orderId,String coin,String payPrice){
		
		Message msg = handler.obtainMessage();
		msg.what = 7;
		paymessage dm= new paymessage();
		dm.BuyCoin=coin;
		dm.PayType = payPrice;
		dm.PayPlace = orderId;
		msg.obj = dm;
		msg.sendToTarget();
	}
	public static void sendBuyCoin(String statue){
		myActnet.getBuyCoinBack(handler,statue);
	}
	/**
	 * Posts code 6 with the text, so the toast is shown by whoever owns the handler, not on the
	 * calling thread.
	 */
	public static void ShowToast(String toastInfor){
		Message msg = handler.obtainMessage();
		msg.what = 6;
		DialogMessage dm= new DialogMessage();
    	dm.content = toastInfor;
    	msg.obj = dm;
    	msg.sendToTarget();
	}
	/**
	 * if_and_out "0" means near a rank and "1" means already on it; any other value shows nothing.
	 * An unrecognised RankType leaves Rankout null, and it is still passed to ShowToast.
	 */
	public static void RankToast(String RankType,String if_and_out,String RankNum){
		String Rankout = null;
		if(if_and_out.equals("0")){
			if(RankType.equals("1")){
				Rankout = "你还差点就可以冲到分数榜到第"+RankNum+"名!"+"日榜奖励等着你哦";
			}else if(RankType.equals("2")){
				Rankout = "你还差点就可以冲到礼球榜到第"+RankNum+"名!"+"日榜奖励等着你哦";
			}else if(RankType.equals("3")){
				Rankout = "你还差点就可以冲到充值榜到第"+RankNum+"名!"+"日榜奖励等着你哦";
			}
			ShowToast(Rankout);
		}else if(if_and_out.equals("1")){
			if(RankType.equals("1")){
				Rankout = "你已荣登分数榜到第"+RankNum+"名!排名越前奖励越丰富哦";
			}else if(RankType.equals("2")){
				Rankout = "你已荣登礼球榜到第"+RankNum+"名!排名越前奖励越丰富哦";
			}else if(RankType.equals("3")){
				Rankout = "你已荣登充值榜到第"+RankNum+"名!排名越前奖励越丰富哦";
			}
			ShowToast(Rankout);
		}
	}
	public static void getLocalActPic(String str){
		// Reads element 4 of each of the first ActNum entries as the picture URL, which requires
		// the list to hold at least ActNum entries.
		List<String[]> Act_List = localData.getInstance().getActJSONArray(ct);
		int ActNum = localData.getInstance().getActTotal(ct);
		if(Act_List!=null&&ActNum>0){
			String[] ActPicUrl = new String[ActNum];
			for(int i=0;i<ActNum;i++){
				ActPicUrl[i]=Act_List.get(i)[4];
			}
			myActnet.getActivitypic(handler, ActPicUrl);
		}else{
			handler.sendEmptyMessage(StaticActCommon.GET_ACTPIC_FAI);
		}
	}
	/**
	 * The argument is ignored; it always clears the new-activity flag.
	 */
	public static void setNewActNo(String Act_num){
		localData.getInstance().setActNew(ct, false);
	}
	public static void cleanActNum(String Act){
		// Ids of 1000 or more belong to the rank store; for example, "1002" goes to ranklocalData.
		// Smaller ids go to the activity store.
		if(Integer.parseInt(Act)>=1000){
			ranklocalData.getInstance().setRankDetailClean(handler, ct, Act);
		}else{
			localData.getInstance().setActDetailClean(ct, Act);
		}
	}
	public static void getActNomoney(){
		boolean isnomoney = localData.getInstance().getActNewNomoney(ct);
		if(isnomoney){
			myActnet.getActivitysDetail(handler, "0", "1");
		}else{
			// When there is nothing to fetch, success is still posted so the waiting side goes on.
			handler.sendEmptyMessage(StaticActCommon.GET_ACTIVITY_DETAIL_SUC);
		}
	}
	public static void getRankType(String rankType){
		netrank.getRankType(handler, rankType);
	}
	
	public static void savelocalStars(String Starlevel,String starscore,String star,
			String rows,String cols,String index){

		mycom.setSaveStars(ct, Starlevel, starscore, star, rows, cols, index);
		
	}
	
	/**
	 * The stored row, col and index strings are split on "&"; for example, "3&4&5" becomes three
	 * entries. The level and score strings are sent as they are.
	 */
	public static void getlocalStars(String Starlevel){
		String string_row = mycom.getstarrow(ct, Starlevel);
		String string_col = mycom.getstarcol(ct, Starlevel);
		String string_index = mycom.getstarindex(ct, Starlevel);
		String string_starLv = mycom.getstarlevel(ct, Starlevel);
		String string_score = mycom.getstarscore(ct, Starlevel);
		String[] arr_row;
		String[] arr_col;
		String[] arr_index;
		arr_row=string_row.split("&");
		arr_col=string_col.split("&");
		arr_index=string_index.split("&");
		sendToCocoJni.sendSaveStars(Starlevel,string_starLv,string_score,arr_row,arr_col,arr_index);
	}
	public static void SystemChat(String closechat){
		// A value of 0 to 3 picks a fixed system text; 4 or 5 is passed to getRandomPrice. The
		// argument is not read.
		int sysRand = new Random().nextInt(6);
		if(sysRand<4){
			sendToCocoJni.sendSytemmsg(Staticcommon.textSystem[sysRand]);
		}else{
			sendToCocoJni.sendSytemmsg(Staticcommon.getRandomPrice(sysRand));
		}
	}
	public static void BackputChargeData( String phone,
			String chargeType, String chargeMoney, String serverId){
		// Only an 11-character phone string reaches the network. Anything else sends status "4"
		// back at once.
		if(phone==null||phone.equals("")||phone.length()!=11){
			sendToCocoJni.sendChargeStatue("4");
			return;
		}
		mynet.putCharge(handler,phone, chargeType, chargeMoney, serverId);
	}
	/**
	 * Codes "1" to "9" each report and store one cheat label. Any other code does nothing. The
	 * stored label is what BackUserInfor sends again later.
	 */
	public static void CheatUp(String Chattext){
		if(Chattext.equals("1")){
			mynet.SendWrong("刷星币");
			mycom.setCheat(ct, "刷星币");
		}else if(Chattext.equals("2")){
			mynet.SendWrong("刷星钻");
			mycom.setCheat(ct, "刷星钻");
		}else if(Chattext.equals("3")){
			mynet.SendWrong("刷炸弹道具");
			mycom.setCheat(ct, "刷炸弹道具");
		}else if(Chattext.equals("4")){
			mynet.SendWrong("刷刷新道具");
			mycom.setCheat(ct, "刷刷新道具");
		}else if(Chattext.equals("5")){
			mynet.SendWrong("刷变色道具");
			mycom.setCheat(ct, "刷变色道具");
		}else if(Chattext.equals("6")){
			mynet.SendWrong("刷复活道具");
			mycom.setCheat(ct, "刷复活道具");
		}else if(Chattext.equals("7")){
			mynet.SendWrong("刷摩天轮道具");
			mycom.setCheat(ct, "刷摩天轮道具");
		}else if(Chattext.equals("8")){
			mynet.SendWrong("刷特殊摩天轮道具");
			mycom.setCheat(ct, "刷特殊摩天轮道具");
		}else if(Chattext.equals("9")){
			mynet.SendWrong("刷分");
			mycom.setCheat(ct, "刷分");
		}
	}
	public static void FindFriend(String friendphone){
	}
	public static void sendFindFriend(String fridendScore){
	}
	
	public static void getNetStatue(String startstop){
		// Network state values below 2 are reported as connected; the same test gates Login.
		if(Staticcommon.CheckNetworkState(ct)<2)
			sendToCocoJni.sendNetStatue(true);
		else
			sendToCocoJni.sendNetStatue(false);
	}
	
	/**
	 * 退出游戏
	 */
	public static void exitGameApp(String exitText){
		// Posts code 22 with no payload; the argument is not read.
		Message msg = handler.obtainMessage();
		msg.what = 22;
		msg.sendToTarget();
	}
	
	/**
	 * 下载APK
	 */
	public static void downloadApk(String ApkText){
		// Nothing happens when no APK URL is stored.
		String downloadurl = downloadCommon.getInstance( ct).getApkURL();
		if(downloadurl!=null){
			if(downloadCommon.getInstance(ct).googleifsystem(ct, downloadCommon.getInstance(ct).getApkpackage())){
				//更新已安装字段
				if(downloadCommon.getInstance(ct).getApkYes()){
					localData.getInstance().setApkInstallSONArray(ct);
					downloadCommon.getInstance(ct).setApkYes(false);
				}
				//启动游戏
				UMengPoint("15","29");
				handler.sendEmptyMessage(37);
			}else{
				// The substring keeps the leading "/", so for ".../a.apk" the name is "/a.apk".
				// The same name is used for the download target and the file check.
				DownloadTools my = new DownloadTools( ct, handler, downloadurl, downloadurl.substring(downloadurl
						.lastIndexOf("/")));
				//检查文件存在状况
				if(downloadCommon.getInstance(ct).getUninstallApk(ct, Staticcommon.SD_APK+"/"+downloadurl.substring(downloadurl
						.lastIndexOf("/")))){
					downloadCommon.getInstance(ct).setApkYes(false);
					downloadCommon.getInstance(ct).googleapkinstall(Staticcommon.SD_APK+"/"+downloadurl.substring(downloadurl
							.lastIndexOf("/")),ct);
				}else{
					ShowToast("下载中，请稍后...");
					UMengPoint("15","26");
					// The download runs through DownloadTools.start, so this method returns before
					// it finishes.
					my.start();
				}
				
			}
		}
	}
	
	/**
	 * 摩天轮的登陆
	 */
	public static void Login(String datas){
		// Without a network, "-1" with null is sent straight back instead of trying to log in.
		if(Staticcommon.CheckNetworkState(ct)<2){
			fightlogin.mylogin(ct, fighthandler);
		}else{
			sendToCocoJni.sendLogininfo("-1",null);
		}
	}
	
	/**
	 *  断开摩天轮的连接
	 */
	public static void QuitLogin(String datas){
		try {
			// Sleeps for 100 ms on the calling thread before closing. If the sleep is interrupted,
			// close is skipped.
			Thread.sleep(100);
	    	fightlogin.close();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 发送PK场数据
	 */
	private static long playtimes;
	/**
	 * The playtimes field is set by GetBall, and usetime is the whole seconds since then. For
	 * example, 95,000 ms gives 95. If GetBall has not run yet, playtimes is 0 and usetime becomes
	 * seconds since the epoch. Nothing is sent unless both score and myscore are above zero.
	 */
	public static void sendScoreToService(String name,String score,String myDiamond,String len,String getball,String myscore,String highid){
		if(Integer.parseInt(score)>0&&Integer.parseInt(myscore)>0){
		
		long usetime = (System.currentTimeMillis()-playtimes)/1000;
		fightlogin.sendMyScore(ct, name, Integer.parseInt(score), Integer.parseInt(myDiamond), usetime, Integer.parseInt(myscore), null,Integer.parseInt(highid));
		}
	}
	public static void getFightTimes(String Times){
		fightlogin.GetTimes(ct);
	}
	//统计球数
	public static void GetBall(String ball){
		// Marks the start of a round, which later sets the elapsed time reported by
		// sendScoreToService.
		fightlogin.GetBall(ct, Integer.parseInt(ball));
		playtimes = System.currentTimeMillis();
	}
	/**
	 * 这个函数用来每次打开PK场时候用来判断是否需要请求PK场信息
	 * @param version
	 */
	public static void CheackMsgVersion(String version){
		// Requests new model messages only when the stored version differs from the given one.
		if(!FloginInfo.getmsgVersoin(ct).equals(version)){
			NetinterfaceRank.getNetInterfaceTools(ct).getModelMsg(version);
		}
	}
	
	/**
	 * PK场发送提示信息
	 */
	public static void sendPKInfor(String key,JSONArray values){
		// The stored string is a JSON object of format templates keyed by message key. The values
		// array fills the template's format arguments in order; for example, "%s won %s" with
		// ["A","3"] gives "A won 3". A missing key or an empty array sends nothing.
		String infors = FloginInfo.getmsgInfor(ct);
		try {
			if(infors!=null){
				JSONObject result = new JSONObject(infors);
				if(!result.isNull(key)&&values.length()>0){
					String myvalyues[] = new String[values.length()];
					for (int i = 0; i < values.length(); i++)
						myvalyues[i] = values.getString(i);
					String finalinfor = String.format(result.getString(key),
							myvalyues);
					sendToCocoJni.sendBroadinfor("6", finalinfor);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * PK场发送提示信息-成功礼包
	 */
	public static void sendPKInforSuc(String other,String name,String img,String icon,String giftCoin,String giftdiamond,String giftpower,
			String key,JSONArray values){
		// Fills the template the same way as sendPKInfor, then sends the extra gift fields with
		// it. A bad JSON string is only logged.
		String infors = FloginInfo.getmsgInfor(ct);
		try {
			if(infors!=null){
				JSONObject result = new JSONObject(infors);
				if(!result.isNull(key)&&values.length()>0){
					String myvalyues[] = new String[values.length()];
					for (int i = 0; i < values.length(); i++)
						myvalyues[i] = values.getString(i);
					String finalinfor = String.format(result.getString(key),
							myvalyues);
					sendToCocoJni.sendOthergetballBroadinfor(other,name,img,icon,giftCoin,
							giftdiamond,giftpower,finalinfor);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void UMengBuy(String item,String price){
		// Always records a quantity of 1; the price must parse as an int.
		UMGameAgent.buy(item, 1, Integer.parseInt(price));
	}
	
	public static void UMengLevel(String startOrOver,String level){
		
		System.out.println("这里关卡是多少+++++++"+level);
		
		// "1" starts, "2" finishes and "3" fails the level named "level" plus the number. Other
		// codes are not recorded.
		if(startOrOver.equals("1")){
			UMGameAgent.startLevel("level"+level);
		}else if(startOrOver.equals("2")){
			UMGameAgent.finishLevel("level"+level);
		}else if(startOrOver.equals("3")){
			UMGameAgent.failLevel("level"+level);
		}
	}
	
	public static void UMengToolUse(String item,String price){
		UMGameAgent.use(item, 1, Integer.parseInt(price));
	}
	
	/**
	 * Turns an action code and a data code into labels and posts code 18 with a DialogMessage.
	 * Codes "3", "5" and "10" use timestamps and counters kept in the local store. Unknown codes
	 * keep their raw strings as labels.
	 */
	public static void UMengPoint(String pointActType,String pointDataType){
		
		String data = pointDataType;
		String act = pointActType;
		String type = "str";
		
		if(pointActType.equals("3")){//玩一轮
			// Action "3" is posted at most once per 24 hours (86,400,000 ms) for each mode, with a
			// separate timestamp for data "8" and for data "9". If neither matches or neither
			// window has passed, nothing is posted.
			if(System.currentTimeMillis()-mycom.getUmengOneDay(ct)>86400000L){
				act = "玩一轮";
			if(pointDataType.equals("8")){//经典场
				mycom.setUmengOneDay(ct, System.currentTimeMillis());
				data = "经典场";
			Message msg = handler.obtainMessage();
			msg.what = 18;
			DialogMessage dm = new DialogMessage();
			dm.data = data;
			dm.act = act;
			dm.flag = type;
			msg.obj = dm;
			msg.sendToTarget();
				return;
			}
			}
			if(System.currentTimeMillis()-mycom.getUmengfightOneDay(ct)>86400000L){
				act = "玩一轮";
			if(pointDataType.equals("9")){//对战场
				mycom.setUmengfightOneDay(ct, System.currentTimeMillis());
				data = "对战场";
			Message msg = handler.obtainMessage();
			msg.what = 18;
			DialogMessage dm = new DialogMessage();
			dm.data = data;
			dm.act = act;
			dm.flag = type;
			msg.obj = dm;
			msg.sendToTarget();
			}
			}
		}else if(pointActType.equals("5")){
				act = "弹出充电";
				// The counter grows while within 24 hours of the window start; once 24 hours have
				// passed, the window restarts at 1. Counts are put in buckets: for example, the
				// 6th popup in a window is reported as "5-8".
				if(System.currentTimeMillis()-mycom.getUmengPowerOneDay(ct)<86400000){
					mycom.setPowerTimes(ct, mycom.getPowerTimes(ct)+1);
				}else{
					mycom.setUmengPowerOneDay(ct,System.currentTimeMillis());
					mycom.setPowerTimes(ct,1);
				}
				int roundnum = mycom.getPowerTimes(ct);
				if(roundnum<5){
					data = roundnum+"";
				}else if(roundnum<8){
					data = "5-8";
				}else if(roundnum<15){
					data = "8-15";
				}else if(roundnum<25){
					data = "15-25";
				}else{
					data = "25次以上";
				}
				Message msg = handler.obtainMessage();
				msg.what = 18;
				DialogMessage dm = new DialogMessage();
				dm.data = data;
				dm.act = act;
				dm.flag = type;
				msg.obj = dm;
				msg.sendToTarget();
		}
		else{
			if(pointActType.equals("1")){
				act = "进入游戏";
			}else if(pointActType.equals("2")){
				act = "入场获取数据";
			}
			else if(pointActType.equals("4")){
				act = "PK场获取数据";
			}
			else if(pointActType.equals("6")){
				act = "弹出充值";
			}else if(pointActType.equals("7")){
				act = "点击支付";
			}else if(pointActType.equals("8")){
				act = "支付取消";
			}else if(pointActType.equals("9")){
				act = "支付成功";
			}else if(pointActType.equals("10")){
				act = "参与PK";
				// PK joins are counted with their own 24-hour window, in buckets of 5 up to
				// "20次以上". The early return skips the data-code mapping below.
				if(System.currentTimeMillis()-mycom.getUmengPKOneDay(ct)<86400000){
					mycom.setPKTimes(ct, mycom.getPKTimes(ct)+1);
				}else{
					mycom.setUmengPKOneDay(ct, System.currentTimeMillis());
					mycom.setPKTimes(ct, 1);
				}
				int roundnum = mycom.getPKTimes(ct);
				if(roundnum<5){
					data = roundnum+"";
				}else if(roundnum<10){
					data = "5-10";
				}else if(roundnum<15){
					data = "10-15";
				}else if(roundnum<20){
					data = "15-20";
				}else{
					data = "20次以上";
				}
				Message msg = handler.obtainMessage();
				msg.what = 18;
				DialogMessage dm = new DialogMessage();
				dm.data = data;
				dm.act = act;
				dm.flag = type;
				msg.obj = dm;
				msg.sendToTarget();
				return;
			}else if(pointActType.equals("11")){
				act = "支付成功数值型";
			}else if(pointActType.equals("12")){
				act = "被动弹出金币充值";
			}else if(pointActType.equals("13")){
				act = "被动弹出复活购买";
			}else if(pointActType.equals("14")){
				act = "支付技术失败";
			}else if(pointActType.equals("15")){
				act = "游乐场";
			}else if(pointActType.equals("16")){
				act = "充电";
			}
			
			if(pointDataType.equals("1")){
				data = "有网络";
			}else if(pointDataType.equals("2")){
				data = "无网络";
			}else if(pointDataType.equals("3")){
				data = "成功";
			}else if(pointDataType.equals("4")){
				data = "有网不成功";
			}else if(pointDataType.equals("5")){
				data = "无网不成功";
			}else if(pointDataType.equals("6")){
				data = "金币";
			}else if(pointDataType.equals("7")){
				data = "道具";
			}else if(pointDataType.equals("8")){
				data = "经典场";
			}else if(pointDataType.equals("9")){
				data = "对战场";
			}else if(pointDataType.equals("10")){
				data = "金币充值";
			}else if(pointDataType.equals("11")){
				data = "摩天轮";
			}else if(pointDataType.equals("12")){
				data = "刷新";
			}else if(pointDataType.equals("13")){
				data = "炸弹";
			}else if(pointDataType.equals("14")){
				data = "复活";
			}else if(pointDataType.equals("15")){
				data = "变色";
			}else if(pointDataType.equals("16")){
				data = "大礼包1";
			}else if(pointDataType.equals("17")){
				data = "大礼包2";
			}else if(pointDataType.equals("18")){
				// Data codes "18" to "24", "30" and "31" map to amounts and switch the flag to
				// "num"; all other codes keep "str".
				data = "2";
				type = "num";
			}else if(pointDataType.equals("19")){
				data = "4";
				type = "num";
			}else if(pointDataType.equals("20")){
				data = "6";
				type = "num";
			}else if(pointDataType.equals("21")){
				data = "10";
				type = "num";
			}else if(pointDataType.equals("22")){
				data = "20";
				type = "num";
			}else if(pointDataType.equals("23")){
				data = "30";
				type = "num";
			}else if(pointDataType.equals("24")){
				data = "100";
				type = "num";
			}else if(pointDataType.equals("25")){
				data = "VIP大礼包";
			}
			else if(pointDataType.equals("26")){
				data = "下载";
			}else if(pointDataType.equals("27")){
				data = "下载成功";
			}else if(pointDataType.equals("28")){
				data = "安装成功";
			}else if(pointDataType.equals("29")){
				data = "启动";
			}else if(pointDataType.equals("30")){
				data = "15";
				type = "num";
			}else if(pointDataType.equals("31")){
				data = "50";
				type = "num";
			}

			Message msg = handler.obtainMessage();
			msg.what = 18;
			DialogMessage dm = new DialogMessage();
			dm.data = data;
			dm.act = act;
			dm.flag = type;
			msg.obj = dm;
			msg.sendToTarget();
		}
	}
	
	/**
	 * 系统计费
	 */
	public static void UMengGamePay(String type,String price,String disc,String source){
		Message msg = handler.obtainMessage();
		// Type "0" posts code 19; any other type posts code 20.
		if(type.equals("0")){
		msg.what = 19;
		}else{
			msg.what = 20;
		}
		DialogMessage dm = new DialogMessage();
		dm.money = price;
		dm.item = disc;
		dm.source = source;
		msg.obj = dm;
		msg.sendToTarget();
	}
	
	/**
	 * 意见反馈
	 * @param values（意见反馈内容）
	 */
	public static void feedback(String values){
		// Posts code 8 with the feedback text in the point field.
		Message msg = handler.obtainMessage();
		msg.what = 8;
		DialogMessage dm = new DialogMessage();
		dm.point = values;
		msg.obj = dm;
		msg.sendToTarget();
	}
	
	/**
	 * 断开后重新登陆
	 */
	public static void loginAgain(){
		// Closes first so that Login starts from a closed connection. Login checks the network
		// again.
		fightlogin.close();
		Login("again");
	}
	//获取特殊消息
	public static void getConmonMsg(String version){
		// Sends the static message held by FloginInfo; the version argument is not read.
		sendToCocoJni.sendConmonMsg(FloginInfo.staticMessage);
	}
	//聊天信息管理
	/**
	 * 存储当前聊天信息
	 * @param type 消息类型：1.text 2.img
	 * @param img （头像）
	 * @param name （名字）
	 * @param msg（消息）
	 */
	public static void saveChatMes(String type,String name,String msg,String img){
		// Each save is followed by sending the whole stored history, not just the new entry.
		fightinfo.addFightMsg(ct, type,name, msg, img);
		sendMsgs();
	}
	
	//发送已存储的全部聊天信息
	public static void sendMsgs(){
		
		// Builds four parallel arrays by stored index and sends them together. Nothing is sent
		// when no messages are stored.
		int num = fightinfo.getFightMsgNum(ct);
		if(num>0){
			String[] linmsg = new String[num];
			String[] linname = new String[num];
			String[] linicon = new String[num];
			String[] lintype = new String[num];
			for(int i=0;i<num;i++){
				linmsg[i] = fightinfo.getFightMsg(ct, i);
				linname[i] = fightinfo.getFightName(ct, i);
				linicon[i] = fightinfo.getFightIcon(ct, i);
				lintype[i] = fightinfo.getFightType(ct,i);
			}
			sendToCocoJni.SendChatMesTotal(linname, linmsg, linicon, lintype,true);
		}
	}
	
	public static void sendMessage(String name,String msg,String icon,String type){
		// A name and text of "0" together is a refresh request that only sends the stored history
		// again.
		if(name.equals("0")&&msg.equals("0")){
			sendMsgs();
		}else{
			if(msg==null||msg.equals("")){

				ShowToast("消息不能为空");
			}
			else{
				// Only an exact repeat of the last sent text is rejected. An empty icon string,
				// "null" or null defaults to "1".
				if(!Message.equals(msg)){
					Message = msg;
					if(icon==null||icon.equals("null")||icon.equals("")){
						icon = "1";
					}
					if(type.equals("1"))
						fightlogin.sendMsg(ct,name,msg,icon,type);
					else
						fightlogin.sendMsg(ct,name,msg,icon,type);
				}else{
					try {
						// The calling thread sleeps for one second, then the remembered text is
						// cleared so the same text can be sent next time.
						ShowToast("消息重复频繁！请重新编辑!");
						Thread.sleep(1000);
						Message = "";
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
		}
		}
	}
}
