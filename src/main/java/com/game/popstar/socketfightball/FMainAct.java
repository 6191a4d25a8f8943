/*
 * Runs the client side of an online game session. It opens the shared socket and logs in on a
 * background thread, and it forwards game actions to the FTools request builders. The socket
 * reader thread hands each line the server sends to resceiveDate. A line of exactly "2" is a
 * heartbeat acknowledgement: it resets HeartFlag and posts a count to the handler stored by
 * mylogin. Any other line is parsed as JSON and routed by its "tos" value to the sendToCocoJni and
 * getFromCocoJni calls. The heartbeat loop starts only after a login reply with stat 1.
 */
package com.game.popstar.socketfightball;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;

import com.game.popstar.action.localData;
import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.jni.sendToCocoJni;
import com.game.popstar.socketheart.HeartMainAct;

import org.json.JSONException;
import org.json.JSONObject;

public class FMainAct extends FSocketFrame {
	FTools tools;
	Handler ahndler;
	volatile int HeartFlag=0;//心跳线程加, 读线程清零
	/**
	 * onlineNum is the last online-count label, taken from the login or coin-table reply and
	 * appended to room-entry broadcasts. ownname is the name last passed to sendMyScore, used to
	 * word its reply.
	 */
	private String onlineNum,ownname;
	localData mylocal=localData.getInstance();
	HeartMainAct myheart=new HeartMainAct();
	/**
	 * Counts heartbeat acknowledgements since this object was created and is never reset, so the
	 * third ack posts the count 3.
	 */
	int heartBitTimes=0;

	/**
	 * Stores the handler for heartbeat messages, then connects and logs in off the caller's
	 * thread. If no connection can be made, nothing is sent and the caller gets no error.
	 */
	public void mylogin(final Context ct,final Handler handler) {
		ahndler = handler;
		tools = FTools.getInstance(ct);
		new Thread() {
			public void run() {
				if (tools.stratSocket() == true) {
					try {

						System.out.println("登陆++++++++++++++++++++++++++++");
						// Through sendmessage this object becomes the reader's target, so the
						// login reply comes back to resceiveDate here.
						tools.login(FMainAct.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Each request method refreshes the FTools singleton with the given context before delegating,
	 * and passes this object so the replies return here.
	 */
	public void GetBall(Context ct,int coin) {
		try {
			System.out.println("上传金币+++++++++++++"+coin);
			tools = FTools.getInstance(ct);
			tools.GetBall(FMainAct.this,coin);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void GetTimes(Context ct) {
		try {
			System.out.println("到了这里吗+++++++++++++获取倒计时时间"+this);
			tools = FTools.getInstance(ct);
			tools.GetTimes(FMainAct.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The name is kept so the SendScore reply can name the player in its broadcast.
	 */
	public void sendMyScore(Context ct,String name,int score,int diamond,long gamesecs,int zscoin,int []gametools,int level) {
		try {
			ownname=name;
			tools = FTools.getInstance(ct);
			tools.sendMyScore(FMainAct.this, name, score,diamond,gamesecs,zscoin,gametools,level);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void sendMsg(Context ct,String name,String msg,String icon,String type) {
		try {
			tools = FTools.getInstance(ct);
			tools.sendMsg(FMainAct.this, name, msg,icon,type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void sendMotianluanHall(Context ct,String name) {
		try {
			tools = FTools.getInstance(ct);
			tools.sendMotianluanHall(FMainAct.this, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts a background loop that sends "1" every 15 seconds while CloseFlag is false. Each
	 * successful login reply starts one such loop.
	 */
	public void sendHeart() {
		try {
			System.out.println("发心跳++++++++++++");
			new Thread() {
				public void run() {
					super.run();
					Looper.prepare();
					while (FMySocketClient.CloseFlag == false) {

						try {
							// A separately created FTools still works because the context it uses
							// is static, set by the last getInstance call.
							tools = new FTools();
							tools.sendheart(FMainAct.this);
							
							System.out.println("这里延迟了多久++++++");
							
							Thread.sleep(15000);
							// HeartFlag counts sends since the last "2": send, sleep, 1; send,
							// sleep, 2, stop. About 30 seconds without an ack ends only this loop
							// and leaves the socket open.
							HeartFlag++;
							if (HeartFlag == 2) {
								System.out.println("心跳异常+——++++++++++++++++++++++");
								 
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				};
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * Drops the shared connection and sets CloseFlag, which also ends the heartbeat loop at its
	 * next check.
	 */
	public void close() {
		try {
			FMySocketClient.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void resceiveDate(String message) {
		System.out.println("结果++++++++++++++"+message);
		// A bare "2" posts message 101 to the login handler and zeroes HeartFlag so the heartbeat
		// loop keeps going.
		if(message.equals("2")){
		 heartBitTimes++;
		 Message hmsg=ahndler.obtainMessage();
			 Messages dm=new Messages(); 
			 hmsg.what=101;
			 dm.heartContent="心跳次数"+heartBitTimes;
			 hmsg.obj=dm;
			 hmsg.sendToTarget();
		HeartFlag = 0;
		}else{
			try {
				// A missing key or a non-JSON line throws JSONException, which drops the whole
				// message after logging it.
				JSONObject json = new JSONObject(message);
				if (json.getInt("tos") == FloginInfo.Login) {
					// Slots are fixed by index: 0 online label, 1 time, 2 to 7 the z fields, 8
					// coin, 9 zcoin, 10 zdiamond. sendLogininfo receives them in this order.
					String[] infor = new String[11];
					// Any other stat is ignored: no heartbeat starts and no login info is sent.
					if (json.getInt("stat") == 1) {
						infor[0]="在线人数:"+json.getInt("online");
						infor[1]=json.getInt("time")+"";
						infor[2]=json.getString("zname");
						infor[3]=json.getInt("zexp")+"";
						infor[4]=json.getString("ziconurl");
						infor[5]=json.getInt("zgrade")+"";
						infor[6]=json.getString("zimei");
						infor[7]=json.getString("zsex");
						infor[8]=json.getInt("coin")+"";
						infor[9]=json.getInt("zcoin")+"";
						infor[10]=json.getInt("zdiamond")+"";
						onlineNum=infor[0];
					sendHeart();
					sendToCocoJni.sendLogininfo("1", infor);
					// msgver is optional; isNull treats an explicit JSON null as absent too.
					if(!json.isNull("msgver")){
					getFromCocoJni.CheackMsgVersion(json.getString("msgver"));}
					System.out.println("这里擂主的头像"+infor[4]);
					}
				} else if (json.getInt("tos") == FloginInfo.GetTime) {
					sendToCocoJni.sendTimeTick(json.getInt("time")+"");
				}else if(json.getInt("tos") == FloginInfo.GetBall){
					// stat 1 reports "1" and any other stat reports "0", both with the returned
					// zscoin.
					if (json.getInt("stat") == 1) {
						sendToCocoJni.sendGetBallCoin("1",json.getInt("zscoin")+"");
					}else{
						sendToCocoJni.sendGetBallCoin("0",json.getInt("zscoin")+"");
					}
				}else if(json.getInt("tos") == FloginInfo.SendScore){
					if (json.getInt("stat") == 1) {
						System.out.println("自己上传分数,并抢礼球成功");
						sendToCocoJni.sendBroadinfor("2","["+ownname+"]\n横空出世打败擂主,\n暂时夺得皇冠 !");
					}else{
						sendToCocoJni.sendBroadinfor("7","["+ownname+"]\n被擂主臭扁一顿!\n挑战失败了!");
					}
				}else if(json.getInt("tos") == FloginInfo.UsingHallMoTianLun){
					sendToCocoJni.sendBroadinfor("1","["+json.getString("name")+"]\n使用了大厅摩天轮!");
				}else if(json.getInt("tos") == FloginInfo.LoGinBroad){
					sendToCocoJni.sendBroadinfor("8","["+json.getString("name")+"]进入房间!"+"\n"+onlineNum);
				}else if(json.getInt("tos") == FloginInfo.GetWinPrice){
					System.out.println("这里的谁中讲了+++++++"+json.getString("name"));
					// The prize is shown with code 4 when the winner's imei equals this device's
					// FloginInfo.imei, otherwise with code 5.
					if(FloginInfo.imei.equals(json.getString("imei"))){
						sendToCocoJni.WinBroad("4",json.getString("name"),json.getString("award"));
					}else{
						sendToCocoJni.WinBroad("5",json.getString("name"),json.getString("award"));
					}
				}else if(json.getInt("tos") == FloginInfo.GetCoinTable){
					String online="在线人数:"+json.getInt("online");
					// Updates the label that later room-entry broadcasts append.
					onlineNum=online;
					String times = json.getInt("time")+"";
					sendToCocoJni.sendCoinTotal(json.getInt("money")+"",  online,  times);
				}else if(json.getInt("tos") == FloginInfo.LoginAgain){

					getFromCocoJni.loginAgain();

				}else if(json.getInt("tos") == FloginInfo.FightChat){
					String name = json.getString("fname");
					// Spaces are removed from the sender name: "Tom Lee" splits into two parts and
					// joins as "TomLee". A name with no space keeps its single part unchanged.
					String[] namelin = name.split(" ");
					if(namelin.length>1) {
						name = "";
						for(int i=0;i<namelin.length;i++){
							name += namelin[i];
						}
					}
					sendToCocoJni.sendBroadinfor("1",name+":"+json.getString("fmsg"));

					// ficonurl is read with getInt, so it must be a number or a numeric string, or
					// the message is dropped.
					getFromCocoJni.saveChatMes("1",name+":",json.getString("fmsg"),json.getInt("ficonurl")+"");
				}else if(json.getInt("tos") == FloginInfo.FightChat_sta){
					// Stats other than 2 and 3 produce no toast.
					if (json.getInt("stat") == 2) {
						getFromCocoJni.ShowToast("你已被禁言");
					}else if(json.getInt("stat") == 3) {
						getFromCocoJni.ShowToast("无有效IMSI,不能发言哦");
					}
				}else if(json.getInt("tos") == FloginInfo.ChatFace){
					String name = json.getString("fname");
					String[] namelin = name.split(" ");
					if(namelin.length>1){
						name = "";
						for(int i=0;i<namelin.length;i++){
							name += namelin[i];
						}
					}
					System.out.println("表情发送++++++++"+json.getString("fmsgid"));
					// A face is broadcast with code 9 as name:/id.
					sendToCocoJni.sendBroadinfor("9",name+":"+"/"+json.getString("fmsgid"));
					getFromCocoJni.saveChatMes("9",name+":",json.getString("fmsgid"),json.getInt("ficonurl")+"");
				}else if(json.getInt("tos") == FloginInfo.GetBallBroad) {
                    System.out.println("这里的谁抢到了礼球+++++++"+json.getString("zname"));
                    getFromCocoJni.sendPKInforSuc("3",json.getString("zname"),json.getString("zgrade"),json.getString("ziconurl")
                            ,json.getInt("zcoin")+"",json.getInt("zdiamond")+"",json.getInt("zexp")+""
                                                    ,json.getString("key"),json.getJSONArray("args"));
                }else if(json.getInt("tos") == FloginInfo.BroadPKInfor){
                    getFromCocoJni.sendPKInfor(json.getString("key"),json.getJSONArray("args"));
                }else if(json.getInt("tos") == FloginInfo.GetCoinBroad){
                    sendToCocoJni.SendCoinBroad(json.getInt("bonuspool")+"");
                }
		 }catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
