/*
 * Runs a background fetch of prize lists through NetinterfaceRank whenever the service is started,
 * and posts a status-bar notification for each kind that arrives. getRankPrice with ScoreRank
 * fetches day prizes and then chains to ball prizes. Each non-empty list comes back on mHandler as
 * Dayprice or BallPrice. onBind returns null, so the service can only be started, not bound.
 */
package com.game.popstar.rank;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.game.popstar.PopStar;
import com.game.popstar.model.Staticcommon;
import com.callalia.kekea1.R;

public class broadService extends Service
{
	NetinterfaceRank myranknet;
	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		myranknet=NetinterfaceRank.getNetInterfaceTools(this);
		myranknet.getRankPrice(mHandler,RankComonData.ScoreRank);
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * Built while the service is constructed, so it uses that thread's Looper, and the worker
	 * threads' sendEmptyMessage calls are handled there.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case RankComonData.Dayprice:	ShowType(1);	break;
				case RankComonData.BallPrice:	ShowType(2);	break;
				default:	break;
			}
		}
	};
	private void ShowType(int Type)
	{
		String msg="颁奖啦!";
		String pushtext="";
		if(Type==1)
			pushtext="赶紧来领丰厚的日排行奖励啦！";
		else
			pushtext="擂主奖品的邮件到咯，赶紧来领呀！";
		NotificationManager nm=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		Intent intents=new Intent();   //接着我们要监听点击后,让系统所启动的那个主Activity（也就点击消息后所要开启的Activity）,来到这儿intent就显示出作用了，
		intents.setClass(this,PopStar.class);
		PendingIntent pt=PendingIntent.getActivity(this,0,intents,0);  //第二个参数：想要开启应用的请求码，第三个参数：想要开启的意图
		Notification notification=new Notification.Builder(this).setSmallIcon(R.drawable.icon).setTicker(msg).setWhen(System.currentTimeMillis())
				.setContentTitle(msg).setContentText(pushtext).setContentIntent(pt).setAutoCancel(true).build();//点击消息时就令消息从状态栏自动清除
		// Both kinds use notification id 0, so a ball-prize notice replaces a day-prize notice
		// that is still showing.
		nm.notify(0,notification);       //该方法有两个参数，第一个是这个Notification的ID（完成不同的Notification）,第二个就是这个Notification
		Staticcommon.NetStart=true;
	}
}
