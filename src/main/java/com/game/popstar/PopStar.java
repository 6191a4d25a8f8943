/*
 * Hosts the Cocos2d-x game on Android and links it to Java services. onCreate turns on analytics,
 * update checks, feedback sync, the billing SDK and a background service, then asks
 * CommonlogicalTools to join the game with mHandler. Native and helper code post Message codes to
 * mHandler, which runs on the main thread. It turns each code into a sendToCocoJni call, a toast,
 * a payment, an analytics event or a process exit. init gives both handlers to getFromCocoJni and
 * creates payTool, which payment message 7 needs, while field-held helper instances supply user,
 * rank, activity and download data.
 */
package com.game.popstar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.game.popstar.action.StaticActCommon;
import com.game.popstar.action.localData;
import com.game.popstar.contral.CommonlogicalTools;
import com.game.popstar.database.CommonlocalData;
import com.game.popstar.downloadutil.downloadCommon;
import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.jni.sendToCocoJni;
import com.game.popstar.model.DialogMessage;
import com.game.popstar.model.Staticcommon;
import com.game.popstar.pay.payTool;
import com.game.popstar.pay.paymessage;
import com.game.popstar.rank.RankComonData;
import com.game.popstar.rank.broadService;
import com.game.popstar.rank.ownMessage;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PopStar extends Cocos2dxActivity{		
	/**
	 * Obtained when the activity is constructed, before onCreate runs; the handler cases below
	 * share these instances.
	 */
	CommonlogicalTools mylogic=CommonlogicalTools.getInstance(this);
	CommonlocalData mycomm=CommonlocalData.getInstance(this);
	localData mylocaldata=localData.getInstance();
	RankComonData myrank=RankComonData.getInstance();
	downloadCommon mydown=downloadCommon.getInstance(this);
	/**
	 * Assigned only in init, so message 7 depends on init having run first.
	 */
	payTool mypay;
	FeedbackAgent agent;//友盟反馈
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UMGameAgent.setDebugMode(true);
	    UMGameAgent.init(this);
	    com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络下也进行更新提醒
	    UmengUpdateAgent.update(this);
	    agent = new FeedbackAgent(this);
        agent.sync();
        // Outcomes come back through mHandler as Message codes, such as 1 for loaded data and 2
        // for a failed join.
        mylogic.JoinGame(mHandler, true);
        // The native side starts the joint-fight mode only when the hotKnot flag is set and the
        // launching Intent carries hotknot=true.
        if(getFromCocoJni.hotKnot){//如果是hotKnot程序
    	   Intent intent=getIntent();
   		   if(intent.getBooleanExtra("hotknot", false)){
   			   sendToCocoJni.SendFightogether(true);
   		   }
        }
        GameInterface.initializeApp(this);
        startService(new Intent(this, broadService.class));//排行奖励通知
    }
    
    @Override
    protected void onResume() {
    	  super.onResume();
    	  UMGameAgent.onPageStart("PopStar");
    	  UMGameAgent.onResume(this);
    	  // A CheckNetworkState value below 2 is reported as connected (event 1/1, status true);
    	  // any other value is reported as event 1/2 and false.
    	  if(Staticcommon.CheckNetworkState(this)<2){
    		  getFromCocoJni.UMengPoint("1", "1");
    		  sendToCocoJni.sendNetStatue(true);
    	  }else{
    		  getFromCocoJni.UMengPoint("1", "2");
    		  sendToCocoJni.sendNetStatue(false);
    	  }
    	  // Native-side flags are refreshed on every resume: pairing is reset to false and the
    	  // music setting is read again from GameInterface.
    	  sendToCocoJni.SendPeiDuiYes(false);
    	  sendToCocoJni.sendIsMusicEnabled(GameInterface.isMusicEnabled());
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPageEnd("PopStar");
		UMGameAgent.onPause(this);
	}
    
    static {
        // Loads the game native library when the class loads, before any JNI call from onCreate or
        // init.
        System.loadLibrary("game");
    }    
    
    @Override 
    public void init() {
    	super.init();
    	mypay=payTool.getInstance(this);
    	// Registers both handlers so that calls from native code reach the main thread.
    	getFromCocoJni.init(this,mHandler,fightHandler); 
    }
    
    /**
     * Writes the numeric value under the __ct__ key, then logs the event; the caller's map is
     * changed in place.
     */
    public static void onEvent(Context context, String event, HashMap<String, String> attributes, long value) {
        attributes.put("__ct__", String.valueOf(value));
        UMGameAgent.onEvent(context, event, attributes);
    }
    
    /**
     * Shows text for 4000 ms; the dialog, rename and download cases use it.
     */
    private void CustomToast(String content){//自定义Toast
    	CToast mCToast = CToast.makeText(this, content, 4000);
    	mCToast.show();
    }
    
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:{//Data
				String[] users=mycomm.getLocalUserInforData();
				// A missing user record is fatal: the code shows a toast, records the kill with
				// analytics and exits the process.
				if(users==null){
					Toast.makeText(PopStar.this, "数据加载失败", Toast.LENGTH_LONG).show();
	    			UMGameAgent.onKillProcess(PopStar.this);
	                System.exit(0);
    			}else if(mycomm.getUserStatue(PopStar.this)){//截断
    				System.exit(0);
    			}else{
    				// Keeps only the text before the first @ in the second field, e.g. "abc@x"
    				// becomes "abc".
    				users[1]=users[1].split("@")[0];
    				sendToCocoJni.senduserInfor(true, users);
    			}
				
			}break;
			case 2:{//JoinGameFaile
    			Toast.makeText(PopStar.this, "数据加载失败", Toast.LENGTH_LONG).show();
    			UMGameAgent.onKillProcess(PopStar.this);
                System.exit(0);
			}break;
			case 19:{//玩家信息
				System.out.println("友盟支付统计和玩家信息统计");
				DialogMessage dtm=(DialogMessage) msg.obj;
				System.out.println(dtm.money+";"+dtm.item+";"+dtm.source);
				// money and item must parse as doubles, or NumberFormatException is thrown.
				UMGameAgent.pay(Double.parseDouble(dtm.money), Double.parseDouble(dtm.item), 2); 
			}break;
			case 20:{//玩家道具统计
				System.out.println("道具友盟支付统计和玩家信息统计");
				DialogMessage dtm=(DialogMessage) msg.obj;
				System.out.println(dtm.money+";"+dtm.item+";"+dtm.source);
				UMGameAgent.pay(Double.parseDouble(dtm.money),dtm.item, 1, 0, 2);
			}break;
			case 3:{//NetData
				Toast.makeText(PopStar.this, "网络数据加载失败", Toast.LENGTH_LONG).show();
				//产生一个name
				char[] bmname=Staticcommon.getIMEI(PopStar.this).toCharArray();
				char[] myname;
				if(bmname.length>5){
					myname=new char[5];
					for(int i=0;i<5;i++){
						myname[i]=bmname[i];
					}
					if(!(myname==null)) {
						Staticcommon.InitData[0]=Staticcommon.MobileStyle+String.valueOf(myname);
					}
				}
				Staticcommon.InitData[1]=Staticcommon.InitData[1].split("@")[0];
				sendToCocoJni.senduserInfor(true, Staticcommon.InitData);//发送临时信息出去
			}break;
			case 4:{//Rank
				ownMessage myrantm=(ownMessage) msg.obj;
				// Type 1, 2 or 3 selects the score, charge or gift list, and any other type sends
				// nothing. Each row is [name, rank value, avatar], split into parallel arrays and
				// passed in the order name, avatar, rank value.
				if(myrantm.type.equals("1")){
					String[] mash=new String[myrank.getScoresSize()];//用户名字
					String[] murank=new String[myrank.getScoresSize()];//用户排名数值
					String[] musm=new String[myrank.getScoresSize()];//用户头像
					for(int i=0;i<myrank.getScoresSize();i++){
						mash[i] = myrank.getscores(i)[0];
						murank[i] = myrank.getscores(i)[1];
						musm[i] = myrank.getscores(i)[2];
					}
					sendToCocoJni.sendRankType(true,String.valueOf(myrantm.ownrank), String.valueOf(myrantm.values), "1", mash, musm, murank);
				}else if(myrantm.type.equals("2")){
					String[] mash=new String[myrank.getChargesSize()];//用户名字
					String[] murank=new String[myrank.getChargesSize()];//用户排名数值
					String[] musm=new String[myrank.getChargesSize()];//用户头像
					for(int i=0;i<myrank.getChargesSize();i++){
						mash[i] = myrank.getcharges(i)[0];
						murank[i] = myrank.getcharges(i)[1];
						musm[i] = myrank.getcharges(i)[2];
					}
					sendToCocoJni.sendRankType(true,String.valueOf(myrantm.ownrank), String.valueOf(myrantm.values), "2", mash, musm, murank);
				}else if(myrantm.type.equals("3")){
					String[] mash=new String[myrank.getGiftsSize()];//用户名字
					String[] murank=new String[myrank.getGiftsSize()];//用户排名数值
					String[] musm=new String[myrank.getGiftsSize()];//用户头像
					for(int i=0;i<myrank.getGiftsSize();i++){
						mash[i] = myrank.getgifts(i)[0];
						murank[i] = myrank.getgifts(i)[1];
						musm[i] = myrank.getgifts(i)[2];
					}
					sendToCocoJni.sendRankType(true,String.valueOf(myrantm.ownrank), String.valueOf(myrantm.values), "3", mash, musm, murank);
				}
			}break;
			case 5:{//Rank is not Ready
				// Tells the native side the ranking is unavailable, with own rank and value set to
				// "0".
				sendToCocoJni.sendRankType(false,"0", "0", null, null, null, null);
			}break;
			case 6:{//dialog!
				DialogMessage tm=(DialogMessage) msg.obj; 
				CustomToast(tm.content);
			}break;
			case 7:{//支付
				paymessage bm=(paymessage) msg.obj;
				// Charge status codes sent to native: "1" ordered (message 9), "2" completed (16),
				// "3" failed (17).
				mypay.feifanpay(bm.PayPlace, bm.BuyCoin, bm.PayType);
			}break;
			case 16:{//支付完成
				sendToCocoJni.sendChargeStatue("2");
			}break;
			case 17:{//支付失败
				sendToCocoJni.sendChargeStatue("3");
			}break;
			case 9:{//sendOrderChargeStatue
				sendToCocoJni.sendChargeStatue("1");
			}break;
			case 8:{//友盟的反馈功能
				agent.startFeedbackActivity();
			}break;  
			case 18:{//eventnum  eventinfo
				DialogMessage dm=(DialogMessage) msg.obj;
				System.out.println(dm.act+"+++++++"+dm.data);
	    		// With flag "num", data is parsed as an int and sent as the __ct__ count through
	    		// onEvent; otherwise data goes out as the event's string value.
	    		if(dm.flag.equals("num")){
	    			HashMap<String, String> m=new HashMap<String, String>();
	    			onEvent(PopStar.this, dm.act, m, Integer.parseInt(dm.data));
	    		}else{
	    			UMGameAgent.onEvent(PopStar.this, dm.act, dm.data);
	    		}
			}break;
			case 21:{
				// Each of the three rank groups, indexes 0, 1 and 2, is sent only when its number
				// array is non-empty.
				if(myrank.getranknum(0).length>0){
					sendToCocoJni.sendRankballInfors( myrank.getranknum(0),myrank.getranktype(0), myrank.getrankvalues(0));
				}
				if(myrank.getranknum(1).length>0){
					sendToCocoJni.sendRankscoreInfors( myrank.getranknum(1),myrank.getranktype(1), myrank.getrankvalues(1));
				}
				if(myrank.getranknum(2).length>0){
					sendToCocoJni.sendRankpayInfors( myrank.getranknum(2),myrank.getranktype(2), myrank.getrankvalues(2));
				}
			}break;
			case 22:{//exitGame
				PopStar.this.exitGame();
			}break;
			case 23:{//禁止游戏
				// Stores false as the first-game result before the process is killed.
				mycomm.setFirstGameResult(PopStar.this, false);
				UMGameAgent.onKillProcess(PopStar.this);
                System.exit(0);
			}break;
			case 24:{//ChangeName
				DialogMessage mduser=(DialogMessage) msg.obj; 
				// Rename statuses sent to native: "1" changed, "2" already renamed once, "3" name
				// taken.
				mycomm.changeUser("username",mduser.username);
				sendToCocoJni.SendChangeuserNameStatue("1");
				CustomToast("修改成功");
			}break;
			case 25:{//name changed another
				CustomToast("您已经修改过名字,不能再修改了");
				sendToCocoJni.SendChangeuserNameStatue("2");
			}break;
			case 32:{//already has this name
				CustomToast("该名字已存在，请重新修改");
				sendToCocoJni.SendChangeuserNameStatue("3");
			}break;
			case 33:{//推送图片
				String url=mydown.getPushPicUrl();
				System.out.println("这里放松的图片c+++++++++++++++"+url);
				// Converts the remote URL to a local path made of sd_uri plus the last segment
				// with its slash, e.g. "a/b/p.png" becomes sd_uri+"/p.png".
				url=StaticActCommon.sd_uri+url.substring(url.lastIndexOf("/"));
				String mydownloadurl=downloadCommon.getInstance(PopStar.this).getApkURL();
				// The flag is "1" when googleifsystem reports the package, "2" when
				// getUninstallApk finds the downloaded APK under SD_APK, and "0" otherwise.
				if(downloadCommon.getInstance(PopStar.this).googleifsystem(PopStar.this, downloadCommon.getInstance(PopStar.this).getApkpackage())){
					sendToCocoJni.sendPushPic(true, url,"1");
				}else if(downloadCommon.getInstance(PopStar.this).getUninstallApk(PopStar.this,Staticcommon.SD_APK+"/"+mydownloadurl.substring(mydownloadurl.lastIndexOf("/")))){
					sendToCocoJni.sendPushPic(true, url,"2");
				}else{
					sendToCocoJni.sendPushPic(true, url,"0");
				}
				System.out.println("这里放松的图片c+++++++++++++++"+url);
			}break;
			case 34:{
				sendToCocoJni.sendPushPic(false, null,"0");
			}break;
			case 35:{//下载成功
				CustomToast("下载成功请安装");
				getFromCocoJni.UMengPoint("15", "27");
				sendToCocoJni.ChangeApkDownloadStatue("2");
				String downloadurl=downloadCommon.getInstance(PopStar.this).getApkURL();
				// Installs from SD_APK plus the file name taken from the APK URL, the same path
				// that message 33 checks.
				downloadCommon.getInstance(PopStar.this).googleapkinstall(Staticcommon.SD_APK+"/"+downloadurl.substring(downloadurl.lastIndexOf("/")),PopStar.this);
			}break;
			case 36:{//下载失败
				CustomToast("下载失败");
			}break;
			case 37:{//打开应用
				String apkpage=downloadCommon.getInstance(PopStar.this).getApkpackage();
				Staticcommon.openApp(PopStar.this, apkpage);
			}break;
			case 38:{//友盟道具消耗统计
				DialogMessage tooldtm=(DialogMessage) msg.obj; 
				System.out.println("友盟道具消耗统计"+tooldtm.toolsID);
				// Records one use of the tool; toolmoney must be an integer string.
				UMGameAgent.use(tooldtm.toolsID, 1, Integer.parseInt(tooldtm.toolmoney));
			}break;
			case 39:{
				new ProgressBar(PopStar.this);
			}break;
			case StaticActCommon.GET_ACTPIC_SUC:{//springpicUrl,sharepicurl
				// Field 4 of each activity row is the picture URL, mapped to a local path as in
				// message 33. piclength comes from getActTotal and must not exceed the list size,
				// or get throws.
				List<String[]> picactList=localData.getInstance().getActJSONArray(PopStar.this);
				int piclength=localData.getInstance().getActTotal(PopStar.this);
				if(!(picactList==null)&&piclength>0){
					String[] actData=new String[piclength];
					for(int i=0;i<piclength;i++){
						actData[i]=picactList.get(i)[4];
						actData[i]=StaticActCommon.sd_uri+actData[i].substring(actData[i].lastIndexOf("/"));
					}
					sendToCocoJni.sendActivitysPic(actData);
					sendToCocoJni.sendActPicFlag(true);
				}
			}break;
			case StaticActCommon.GET_ACTPIC_FAI:{//sendpic false
				sendToCocoJni.sendActPicFlag(false);
			}break;
			case StaticActCommon.GET_ACTIVITYS_SUCCESS:{//sendActivitys title,intro,url
				getFromCocoJni.getActNomoney();
				List<String[]> actList=mylocaldata.getActJSONArray(PopStar.this);
				int length=mylocaldata.getActTotal(PopStar.this);
				if(!(actList==null)&&length>0){
					// Rows supply title (field 2), intro (field 3) and URL (field 1), so
					// ActContent.length must be at least 3.
					String[][] actData=new String[StaticActCommon.ActContent.length][length];
					for(int i=0;i<length;i++){
						actData[0][i]=actList.get(i)[2];
						actData[1][i]=actList.get(i)[3];
						actData[2][i]=actList.get(i)[1];
					}
					mylocaldata.setActYes(PopStar.this,true);
					sendToCocoJni.sendActivitysStatues(mylocaldata.getActYes(PopStar.this),mylocaldata.getActNew(PopStar.this));
					sendToCocoJni.sendActivitys(actData[0],actData[1],actData[2]);
				}else{
					mylocaldata.setActYes(PopStar.this,false);
					sendToCocoJni.sendActivitysStatues(mylocaldata.getActYes(PopStar.this),mylocaldata.getActNew(PopStar.this));
				}
			}break;
			case StaticActCommon.GET_ACTIVITY_DETAIL_SUC:{//sendDetailActivitys title,intro,url,imgUrl
				if(mylocaldata.getActDetailTotal(PopStar.this)>0){
				List<String[]> actDetaiList=mylocaldata.getActDetailJSONArray(PopStar.this);
				if(!(actDetaiList==null)){
					// A detail list of more than 50 rows is reported as unavailable instead of
					// being sent; each row needs at least four fields.
					if(actDetaiList.size()>50){//大小太大的时候直接传false
						sendToCocoJni.sendDetailActivitys(false, null, null, null, null);
					}else{
					String[][] actDetailData=new String[4][actDetaiList.size()];
					for(int i=0;i<actDetaiList.size();i++){
						actDetailData[0][i]=actDetaiList.get(i)[0];
						actDetailData[1][i]=actDetaiList.get(i)[1];
						actDetailData[2][i]=actDetaiList.get(i)[2];
						actDetailData[3][i]=actDetaiList.get(i)[3];
					}
					sendToCocoJni.sendDetailActivitys(true, actDetailData[0], actDetailData[1], actDetailData[2], actDetailData[3]);
					}
				}else{
					sendToCocoJni.sendDetailActivitys(false, null, null, null, null);
				}
				}else{
					sendToCocoJni.sendDetailActivitys(false, null, null, null, null);
				}
			}break;
			}
		}
	};
   
	private Runnable r = new Runnable() {
        public void run() {
        }
    };
    
    @SuppressLint("HandlerLeak")
	private Handler fightHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			}
		}
	};
    
     //退出游戏
	private void exitGame() {
		 // Exit goes through GameInterface's confirmation. On confirm the activity finishes, and a
		 // separate thread records the kill, waits 1000 ms and ends the process. On cancel nothing
		 // happens.
		 GameInterface.exit(this ,new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				PopStar.this.finish();
				new Thread() {//新开线程等待1秒再使System.exit
		    		@Override
		    		public void run() {
		    			super.run();
		    			Looper.prepare();
		    			try {
							UMGameAgent.onKillProcess(PopStar.this);
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    			System.exit(0);
		    		}
		    	}.start(); //创建时就立即启动
			}
			@Override
			public void onCancelExit() {
			}
		} );
		  
	}
}
