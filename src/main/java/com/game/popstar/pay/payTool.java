/*
 * Runs in-game purchases. feifanpay turns a purchase type and coin amount into a price, a
 * description and a billing code, and saves them on the shared coinInfo singleton. It then either
 * opens a confirmation dialog or calls GameInterface.doBilling at once. twicepayAction bills with
 * the code saved on coinInfo. The billing callback sends result codes 1, 2 and 3 (any other code
 * counts as 3) to paySuccess, payFail and paycancel, which report back to the native game layer
 * and log analytics events. Those handlers read this object's fields when Staticcommon.SureTwice
 * is false and coinInfo when it is true.
 */
package com.game.popstar.pay;

import android.app.Activity;
import android.util.DisplayMetrics;

import cn.cmgame.billing.api.GameInterface;

import com.game.popstar.CToast;
import com.game.popstar.contral.CommonlogicalTools;
import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.jni.sendToCocoJni;
import com.game.popstar.model.Staticcommon;

import java.util.UUID;

/**
 * 支付工具类 总调用类
 */
public class payTool {

	/**
	 * Only some branches of feifanpay set this. The others keep the code from an earlier call, or
	 * "0001" on the first call.
	 */
	private  String payCode = "0001";//计费点
	private String result = null;//信息返回提示结果
	private String codeback= null;//支付接口返回码
	/**
	 * Price as a decimal string, e.g. "2" for the 2000-coin package. It is sent to the native side
	 * and to CommonlogicalTools, and picks the price-tier analytics event.
	 */
	private String moneys = "0";
	/**
	 * Quantity reported on success. For type "0" it is the coin amount; for item types it is the
	 * item count, e.g. "5" hearts for type "1".
	 */
	private String buycoin = "0";
	/**
	 * Holds string codes "0" to "11", compared with equals. The handlers read it only when
	 * SureTwice is false.
	 */
	private String buyType = "0";//购买类型
	/**
	 * Description text passed to mycomlogic.sendPaySuc on the non-confirmed success path.
	 */
	private String contentType = "";
	/**
	 * Screen width in pixels, read once when the singleton is first built.
	 */
	private static int display;
	private CToast longCToast = null;
	/**
	 * New random id for each billing attempt. Every success report carries the id of the latest
	 * attempt made through this object.
	 */
	private String uuid;
	private static payTool pay_pay = null;
	/**
	 * Replaced on every getInstance call, so dialogs and billing always use the most recently
	 * passed activity.
	 */
	static Activity ct;
	String notifyUrl = null;
	/**
	 * Shared purchase record. feifanpay writes it, and the confirmed (SureTwice) paths read it
	 * back later.
	 */
	coinInfo mycoin = coinInfo.getInstance();
	private static CommonlogicalTools mycomlogic;
	/**
	 * Built only when feifanpay shows the place "1" dialog. paySuccess dismisses it on the
	 * confirmed path.
	 */
	private PayDialog paydialog = null;
	/**
	 * Static so that showpaydialogone can reuse the same instance. feifanpay replaces it with a
	 * new dialog for place "2".
	 */
	private static PayDialogone paydialogone = null;

	public payTool(){
		
	}
	
	/**
	 * Lazy singleton without synchronization. Only the first call builds CommonlogicalTools and
	 * measures the screen; later calls only swap the stored activity.
	 */
	public static payTool getInstance(Activity ght){
		ct = ght;
		if(pay_pay == null){
			pay_pay = new payTool();
			mycomlogic = CommonlogicalTools.getInstance(ct);
			DisplayMetrics metric = new DisplayMetrics();  
			ght.getWindowManager().getDefaultDisplay().getMetrics(metric);  
			display = metric.widthPixels;
		}
		return pay_pay;
	}
	
	/**
	 * Builds the dialog the first time it is needed and shows it only if it is not already
	 * visible, so repeated calls never stack dialogs. Needs ct to be set by getInstance first.
	 */
	public static void showpaydialogone(){
		if(paydialogone == null){
			paydialogone = new PayDialogone(ct);
		}
		if(!paydialogone.isShowing()){
			paydialogone.show();
		}
	}
	
	/**
	 * 移动支付类
	 * @param place  所在地点
	 * @param coin   购买的星币数量
	 * @param type   购买类型
	 */
	public void feifanpay(String place , String coin , String type){
		//種類  0-購買  1-續命  2-爆炸  3-換色  4-刷新 5-摩天輪
		//入口  1-商城  2-死亡
		String coininfo = null;
		// Stored before branching because the outcome handlers later read the field to choose
		// events and grants.
		buyType = type;
		System.out.println("这里买了多少++++++" + coin);
		System.out.println("这里买的类型多少++++++" + type);
		// Type "0" price table: the coin amount picks the price, text and billing code. Example:
		// coin "4500" gives moneys "4", payCode "002". An amount that matches no branch leaves
		// coininfo null and moneys unchanged from the last call.
		if(buyType.equals("0")){
			buycoin =coin;
			if (coin.equals("2000")){
				moneys ="2";
				coininfo = "购买" + coin + "星币";
				payCode = "001";
			}
			else if (coin.equals("4500")){
				moneys ="4";
				coininfo = "购买4000星币额外送500星币";
				payCode = "002";
			}
			else if (coin.equals("7000")){
				moneys ="6";
				coininfo = "购买6000星币额外送1000星币";
				payCode = "003";
			}
			else if (coin.equals("13000")){
				moneys ="10";
				coininfo = "购买10000星币额外送3000星币";
				payCode = "005";
			}
			else if (coin.equals("28000")){
				moneys ="20";
				coininfo = "购买20000星币额外送8000星币";
			}
			else if (coin.equals("45000")){
				moneys ="30";
				coininfo = "购买30000星币额外送15000星币";
				payCode = "007";
			}
			else if (coin.equals("160000")){
				moneys ="100";
				coininfo = "购买100000星币额外送60000星币";
			}
			else if(coin.equals("20000")){
				moneys ="15";
				coininfo = "购买15000星币额外送5000星币";
				payCode = "006";
			}
			else if(coin.equals("60000")){
				moneys ="30";
				coininfo = "购买30000星币额外送30000星币";
			}
			else if(coin.equals("110000")){
				moneys ="50";
				coininfo = "购买50000星币额外送60000星币";
			}
			else if(coin.equals("240000")){
				moneys ="100";
				coininfo = "购买100000星币额外送140000星币";
			}
			// Logged for every type "0" request, whether or not the amount matched the table.
			getFromCocoJni.UMengPoint("7", "10");
		}
		else if (buyType.equals("1")){
			// For item types, buycoin holds the item count, not coins, and the coin argument is
			// ignored here.
			buycoin = "5";
			moneys ="2";
			coininfo = "购买" + buycoin + "复活之心";
			getFromCocoJni.UMengPoint("7", "14");
		}
		else if (buyType.equals("2")){
			buycoin = "5";
			moneys ="2";
			coininfo = "购买" + buycoin + "星星炸弹";
			getFromCocoJni.UMengPoint("7", "13");
		}
		else if (buyType.equals("3")){
			buycoin = "10";
			moneys ="2";
			coininfo = "购买" + buycoin + "变色魔杖";
			getFromCocoJni.UMengPoint("7", "15");
		}
		else if (buyType.equals("4")){
			buycoin = "10";
			moneys ="2";
			coininfo = "购买" + buycoin + "重新排列";
			getFromCocoJni.UMengPoint("7", "12");
		}
		else if (buyType.equals("5")){
			buycoin = "10";
			moneys ="4";
			coininfo = "购买" + buycoin + "摩天轮";
			getFromCocoJni.UMengPoint("7", "11");
		}
		else if (buyType.equals("6")){
			// This branch logs no request event, unlike types "1" to "5".
			buycoin = "12";
			moneys ="6";
			coininfo = "购买" + buycoin + "复活之心";
		}else if (buyType.equals("7")){
			buycoin = "5";
			moneys ="6";
			coininfo = "购买" + "1"+ "个大礼包";
			getFromCocoJni.UMengPoint("7", "16");
			payCode = "004";
		}else if (buyType.equals("8")){
			buycoin = "5";
			moneys ="20";
			coininfo = "购买" + "1"+ "个豪华礼包";
			getFromCocoJni.UMengPoint("7", "17");
		}else if (buyType.equals("9")){
			buycoin = "5";
			moneys ="100";
			coininfo = "购买" + "1"+ "个VIP大礼包";
			getFromCocoJni.UMengPoint("7", "25");
		}else if (buyType.equals("10")){
			// The coin argument passes straight through as the reward, billed with the same code
			// "003" as the 7000-coin package.
			buycoin = coin;
			moneys ="10";
			coininfo = "免费复活一次!赠送" + coin + "星币";
			payCode = "003";
		}else if(buyType.equals("11")){
			// Same price, text and billing code as the 4500-coin package, but buycoin comes from
			// the coin argument.
			moneys ="4";
			coininfo = "购买4000星币额外送500星币";
			buycoin = coin;
			payCode = "002";
		}
		// Every value is copied to coinInfo so that the confirmed path can read it after the
		// dialog, even if another feifanpay call changes the fields. setCoin gets the raw coin
		// argument, not buycoin.
		contentType = coininfo;
		coinInfo.getInstance().setCoin(coin);
		mycoin.setCoininfor(coininfo);
		mycoin.setMoneys(moneys);
		mycoin.setBuycoin(buycoin);
		mycoin.setBuyType(buyType); 
		mycoin.setpayCode(payCode);
		mycoin.setPlace(place);
		// With SureTwice on, a dialog is shown instead of billing, except for types "7" and "11",
		// which always bill at once. Any place other than "1" or "2" shows nothing and starts no
		// billing.
		if(Staticcommon.SureTwice&&!buyType.equals("7")&&!buyType.equals("11")){
			if(place.equals("1")){
				if(buyType.equals("10")){
					// Dialog mode 1 is chosen for type "10" and mode 2 for type "0". Other types
					// at place "1" build no new dialog and re-show the one from an earlier call.
					paydialog = new PayDialog(ct, 1);
				}else if(buyType.equals("0")){
					paydialog = new PayDialog(ct, 2);
				}
				paydialog.show();
			}else if(place.equals("2")){
				// A new dialog each time, which replaces the instance that showpaydialogone would
				// otherwise reuse.
				paydialogone = new PayDialogone(ct);
				paydialogone.show();
			}
		}else{
			String prammdata = Staticcommon.getAPPIndustry(ct) + "@"+ "4" +"@" +
					Staticcommon.getpaySDKCHannelID(ct) +"@"+Staticcommon.getPaySDKKey(ct)+"@"+Staticcommon.getIMEI(ct);
			// A new id for this attempt. paySuccess sends it to CommonlogicalTools.
			uuid = UUID.randomUUID()+"";
			// Takes the first 9 characters of the IMEI. An IMEI shorter than 9 characters throws
			// StringIndexOutOfBoundsException before billing starts.
			String Difcode = Staticcommon.getIMEI(ct).substring(0, 9);
			String mmdata = Staticcommon.getAPPIndustry(ct) + "@"+ Difcode;
			// Bills with the payCode field as set above. The result arrives asynchronously in
			// onResult.
			GameInterface.doBilling(ct, true, true, payCode, mmdata, new GameInterface.IPayCallback() {
	            @Override
	            public void onResult(int resultCode, String billingIndex, Object obj) {
					String result = "";
	                 // 1 = 成功, 2 = 失败, 3 = 取消
	                 switch (resultCode) {
	                    case 1:
	                    	// The handlers receive SureTwice as it is when the callback runs, not
	                    	// as it was when billing started. That value decides whether they read
	                    	// the fields or coinInfo.
	                    	paySuccess(Staticcommon.SureTwice);
	                        result = "购买道具：[" + billingIndex + "] 成功！";
	                        break;
	                    case 2:
	                    	payFail(Staticcommon.SureTwice);
	                        result = "购买道具：[" + billingIndex + "] 失败！";
	                        break;
	                    case 3:
	                    	paycancel(Staticcommon.SureTwice);
	                        result = "购买道具：[" + billingIndex + "] 取消！";
	                        break;
	                    // Any unexpected result code is handled as a cancel.
	                    default:
	                    	paycancel(Staticcommon.SureTwice);
	                        result = "购买道具：[" + billingIndex + "] 取消！";
	                        break;
	                }

	                 System.out.println(result + obj);
	            }
	        });
		}
		
	}
	
	/**
	 * Bills with the code saved on coinInfo, so it must follow a feifanpay call that stored one.
	 * It has the same IMEI length precondition and makes a new uuid, as feifanpay does.
	 */
	public void twicepayAction(){
		String prammdata = Staticcommon.getAPPIndustry(ct) + "@"+ "4" +"@" +
				Staticcommon.getpaySDKCHannelID(ct) +"@"+Staticcommon.getPaySDKKey(ct)+"@"+Staticcommon.getIMEI(ct);
		uuid = UUID.randomUUID()+"";
		String Difcode = Staticcommon.getIMEI(ct).substring(0, 9);
		String mmdata = Staticcommon.getAPPIndustry(ct) + "@"+ Difcode;
		GameInterface.doBilling(ct, true, true, mycoin.getpayCode(), mmdata, new GameInterface.IPayCallback() {
            @Override
            public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = "";
                 // 1 = 成功, 2 = 失败, 3 = 取消
                 switch (resultCode) {
                    case 1:
                    	// Same outcome routing as in feifanpay; the SureTwice value is read at
                    	// callback time.
                    	paySuccess(Staticcommon.SureTwice);
                        result = "购买道具：[" + billingIndex + "] 成功！";
                        break;
                    case 2:
                    	payFail(Staticcommon.SureTwice);
                        result = "购买道具：[" + billingIndex + "] 失败！";
                        break;
                    case 3:
                    	paycancel(Staticcommon.SureTwice);
                        result = "购买道具：[" + billingIndex + "] 取消！";
                        break;
                    default:
                    	paycancel(Staticcommon.SureTwice);
                        result = "购买道具：[" + billingIndex + "] 取消！";
                        break;
                }

                 System.out.println(result + obj);
            }
        });    
	}
	
	void paycancel(boolean twiceornot){
		// Without confirmation the fields are used, and a "支付取消" toast is shown. With confirmation
		// coinInfo is used and no toast is shown. Types "6" and "10" share the event of type "1";
		// "11" shares that of "4".
		if(!twiceornot){
			if(buyType.equals("0")){
				getFromCocoJni.UMengPoint("8", "10");
			}else if (buyType.equals("1")){
				getFromCocoJni.UMengPoint("8", "14");
			}else if(buyType.equals("2")){
				getFromCocoJni.UMengPoint("8", "13");
			}else if (buyType.equals("3")){
				getFromCocoJni.UMengPoint("8", "15");
			}else if(buyType.equals("4")||buyType.equals("11")){
				getFromCocoJni.UMengPoint("8", "12");
			}else if(buyType.equals("5")){
				getFromCocoJni.UMengPoint("8", "11");
			}else if(buyType.equals("6")||buyType.equals("10")){
				getFromCocoJni.UMengPoint("8", "14");
			}else if(buyType.equals("7")){
				getFromCocoJni.UMengPoint("8", "16");
			}else if(buyType.equals("8")){
				getFromCocoJni.UMengPoint("8", "17");
			}else if(buyType.equals("9")){
				getFromCocoJni.UMengPoint("8", "25");
			}
			// A cancel passes "1" where a success passes buycoin; payFail passes "-1" there.
			sendToCocoJni.sendpaySuc(moneys, "1", buyType);
			getFromCocoJni.ShowToast("支付取消");
		}else{
			if(mycoin.getBuyType().equals("0")){
				getFromCocoJni.UMengPoint("8", "10");
			}else if (mycoin.getBuyType().equals("1")){
				getFromCocoJni.UMengPoint("8", "14");
			}else if(mycoin.getBuyType().equals("2")){
				getFromCocoJni.UMengPoint("8", "13");
			}else if (mycoin.getBuyType().equals("3")){
				getFromCocoJni.UMengPoint("8", "15");
			}else if(mycoin.getBuyType().equals("4")||mycoin.getBuyType().equals("11")){
				getFromCocoJni.UMengPoint("8", "12");
			}else if(mycoin.getBuyType().equals("5")){
				getFromCocoJni.UMengPoint("8", "11");
			}else if(mycoin.getBuyType().equals("6")||mycoin.getBuyType().equals("10")){
				getFromCocoJni.UMengPoint("8", "14");
			}else if(mycoin.getBuyType().equals("7")){
				getFromCocoJni.UMengPoint("8", "16");
			}else if(mycoin.getBuyType().equals("8")){
				getFromCocoJni.UMengPoint("8", "17");
			}else if(mycoin.getBuyType().equals("9")){
				getFromCocoJni.UMengPoint("8", "25");
			} 
			sendToCocoJni.sendpaySuc(mycoin.getMoneys(), "1", mycoin.getBuyType());
		}
	}

	private void payFail(boolean twiceornot){

		if(!twiceornot){
			// The native side is told of the failure before analytics are logged. No toast is
			// shown on either path.
			sendToCocoJni.sendpaySuc(moneys, "-1", buyType);
			if(buyType.equals("0")){
				getFromCocoJni.UMengPoint("14", "10");
			}else if (buyType.equals("1")){
				getFromCocoJni.UMengPoint("14", "14");
			}else if(buyType.equals("2")){
				getFromCocoJni.UMengPoint("14", "13");
			}else if (buyType.equals("3")){
				getFromCocoJni.UMengPoint("14", "15");
			}else if(buyType.equals("4")||buyType.equals("11")){
				getFromCocoJni.UMengPoint("14", "12");
			}else if(buyType.equals("5")){
				getFromCocoJni.UMengPoint("14", "11");
			}else if(buyType.equals("6")||buyType.equals("10")){
				getFromCocoJni.UMengPoint("14", "14");
			}else if(buyType.equals("7")){
				getFromCocoJni.UMengPoint("14", "16");
			}else if(buyType.equals("8")){
				getFromCocoJni.UMengPoint("14", "17");
			}else if(buyType.equals("9")){
				getFromCocoJni.UMengPoint("14", "25");
			}
		}else{
			sendToCocoJni.sendpaySuc(mycoin.getMoneys(), "-1", mycoin.getBuyType());
			if(mycoin.getBuyType().equals("0")){
				getFromCocoJni.UMengPoint("14", "10");
			}else if (mycoin.getBuyType().equals("1")){
				getFromCocoJni.UMengPoint("14", "14");
			}else if(mycoin.getBuyType().equals("2")){
				getFromCocoJni.UMengPoint("14", "13");
			}else if (mycoin.getBuyType().equals("3")){
				getFromCocoJni.UMengPoint("14", "15");
			}else if(mycoin.getBuyType().equals("4")||mycoin.getBuyType().equals("11")){
				getFromCocoJni.UMengPoint("14", "12");
			}else if(mycoin.getBuyType().equals("5")){
				getFromCocoJni.UMengPoint("14", "11");
			}else if(mycoin.getBuyType().equals("6")||mycoin.getBuyType().equals("10")){
				getFromCocoJni.UMengPoint("14", "14");
			}else if(mycoin.getBuyType().equals("7")){
				getFromCocoJni.UMengPoint("14", "16");
			}else if(mycoin.getBuyType().equals("8")){
				getFromCocoJni.UMengPoint("14", "17");
			}else if(mycoin.getBuyType().equals("9")){
				getFromCocoJni.UMengPoint("14", "25");
			} 
		}
	}
	
	/**
	 * 支付成功后调用的相关函数
	 */
	public void paySuccess(boolean twiceornot){
		// Order on both paths: report to the native layer, report to CommonlogicalTools with uuid,
		// show a toast, ask for the goods through getBuySend, then log analytics. Example: type
		// "0" with moneys "4" logs ("9","6") and then ("11","19").
		if(!twiceornot){
			sendToCocoJni.sendpaySuc(moneys, buycoin, buyType);
			mycomlogic.sendPaySuc(moneys, contentType, uuid);
			getFromCocoJni.ShowToast("支付成功");
			getBuySend();
			// For coin purchases the price-tier event comes from moneys. A price with no branch,
			// such as any amount not listed, logs only ("9","6").
			if(buyType.equals("0")){
				getFromCocoJni.UMengGamePay("0", moneys, buycoin, "2");
				getFromCocoJni.UMengPoint("9", "6");
				if(moneys.equals("2")){
					getFromCocoJni.UMengPoint("11", "18");
				}else if(moneys.equals("4")){
					getFromCocoJni.UMengPoint("11", "19");
				}else if(moneys.equals("6")){
					getFromCocoJni.UMengPoint("11", "20");
				}else if(moneys.equals("10")){
					getFromCocoJni.UMengPoint("11", "21");
				}else if(moneys.equals("20")){
					getFromCocoJni.UMengPoint("11", "22");
				}else if(moneys.equals("30")){
					getFromCocoJni.UMengPoint("11", "23");
				}else if(moneys.equals("100")){
					getFromCocoJni.UMengPoint("11", "24");
				}else if(moneys.equals("15")){
					getFromCocoJni.UMengPoint("11", "30");
				}else if(moneys.equals("50")){
					getFromCocoJni.UMengPoint("11", "31");
				}
			}else if(buyType.equals("10")){
				getFromCocoJni.UMengGamePay("0", moneys, buycoin, "2");
				getFromCocoJni.UMengPoint("9", "6");
				getFromCocoJni.UMengPoint("11", "20");
			}else if(buyType.equals("11")){
				getFromCocoJni.UMengGamePay("0", moneys, buycoin, "2");
				getFromCocoJni.UMengPoint("9", "6");
				getFromCocoJni.UMengPoint("11", "19");
			}
			else if(buyType.equals("1")){
				// Item purchases use "1" as the first UMengGamePay argument, with a fixed label in
				// place of a coin count.
				getFromCocoJni.UMengGamePay("1", moneys, "复活道具5个", "2");
				getFromCocoJni.UMengPoint("9", "14");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(buyType.equals("2")){
				getFromCocoJni.UMengGamePay("1", moneys, "炸弹10个", "2");
				getFromCocoJni.UMengPoint("9", "13");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(buyType.equals("3")){
				getFromCocoJni.UMengGamePay("1", moneys, "换色10个", "2");
				getFromCocoJni.UMengPoint("9", "15");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(buyType.equals("4")){
				getFromCocoJni.UMengGamePay("1", moneys, "刷新5个", "2");
				getFromCocoJni.UMengPoint("9", "12");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(buyType.equals("5")){
				getFromCocoJni.UMengGamePay("1", moneys, "摩天轮5个", "2");
				getFromCocoJni.UMengPoint("9", "11");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(buyType.equals("6")){
				getFromCocoJni.UMengGamePay("1", moneys, "12个复活之心", "2");
				getFromCocoJni.UMengPoint("9", "14");
				getFromCocoJni.UMengPoint("11", "20");
			}else if(buyType.equals("7")){
				getFromCocoJni.UMengGamePay("1", moneys, "大礼包1个", "2");
				getFromCocoJni.UMengPoint("9", "16");
				getFromCocoJni.UMengPoint("11", "20");
			}else if(buyType.equals("8")){
				getFromCocoJni.UMengGamePay("1", moneys, "豪华礼包1个", "2");
				getFromCocoJni.UMengPoint("9", "17");
				getFromCocoJni.UMengPoint("11", "22");
			}else if(buyType.equals("9")){
				getFromCocoJni.UMengGamePay("1", moneys, "VIP大礼包1个", "2");
				getFromCocoJni.UMengPoint("9", "25");
				getFromCocoJni.UMengPoint("11", "24");
			}
		}else{
			// Mirrors the branch above but reads every value from coinInfo, and then closes the
			// dialog that feifanpay opened.
			sendToCocoJni.sendpaySuc(mycoin.getMoneys(), mycoin.getBuycoin(), mycoin.getBuyType());
			mycomlogic.sendPaySuc(mycoin.getMoneys(), mycoin.getCoininfor(), uuid);
			getFromCocoJni.ShowToast("支付成功");
			getBuySend();
			if(mycoin.getBuyType().equals("0")){
				getFromCocoJni.UMengGamePay("0", mycoin.getMoneys(), mycoin.getBuycoin(), "2");
				getFromCocoJni.UMengPoint("9", "6");
				if(mycoin.getMoneys().equals("2")){
					getFromCocoJni.UMengPoint("11", "18");
				}else if(mycoin.getMoneys().equals("4")){
					getFromCocoJni.UMengPoint("11", "19");
				}else if(mycoin.getMoneys().equals("6")){
					getFromCocoJni.UMengPoint("11", "20");
				}else if(mycoin.getMoneys().equals("10")){
					getFromCocoJni.UMengPoint("11", "21");
				}else if(mycoin.getMoneys().equals("20")){
					getFromCocoJni.UMengPoint("11", "22");
				}else if(mycoin.getMoneys().equals("30")){
					getFromCocoJni.UMengPoint("11", "23");
				}else if(mycoin.getMoneys().equals("100")){
					getFromCocoJni.UMengPoint("11", "24");
				}else if(mycoin.getMoneys().equals("15")){
					getFromCocoJni.UMengPoint("11", "30");
				}else if(mycoin.getMoneys().equals("50")){
					getFromCocoJni.UMengPoint("11", "31");
				}
			}else if(mycoin.getMoneys().equals("10")){
				getFromCocoJni.UMengGamePay("0", mycoin.getMoneys(), mycoin.getBuycoin(), "2");
				getFromCocoJni.UMengPoint("9", "6");
				getFromCocoJni.UMengPoint("11", "20");
			}else if(mycoin.getBuyType().equals("11")){
				getFromCocoJni.UMengGamePay("0", mycoin.getMoneys(), mycoin.getBuycoin(), "2");
				getFromCocoJni.UMengPoint("9", "6");
				getFromCocoJni.UMengPoint("11", "19");
			}else if(mycoin.getBuyType().equals("1")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "复活道具5个", "2");
				getFromCocoJni.UMengPoint("9", "14");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(mycoin.getBuyType().equals("2")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "炸弹10个", "2");
				getFromCocoJni.UMengPoint("9", "13");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(mycoin.getBuyType().equals("3")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "换色10个", "2");
				getFromCocoJni.UMengPoint("9", "15");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(mycoin.getBuyType().equals("4")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "刷新5个", "2");
				getFromCocoJni.UMengPoint("9", "12");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(mycoin.getBuyType().equals("5")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "摩天轮5个", "2");
				getFromCocoJni.UMengPoint("9", "11");
				getFromCocoJni.UMengPoint("11", "18");
			}else if(mycoin.getBuyType().equals("6")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "12个复活之心", "2");
				getFromCocoJni.UMengPoint("9", "14");
				getFromCocoJni.UMengPoint("11", "20");
			}else if(mycoin.getBuyType().equals("7")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "大礼包1个", "2");
				getFromCocoJni.UMengPoint("9", "16");
				getFromCocoJni.UMengPoint("11", "20");
			}else if(mycoin.getBuyType().equals("8")){
				getFromCocoJni.UMengGamePay("1", mycoin.getMoneys(), "豪华礼包1个", "2");
				getFromCocoJni.UMengPoint("9", "17");
				getFromCocoJni.UMengPoint("11", "22");
			}else if(mycoin.getBuyType().equals("9")){
				getFromCocoJni.UMengGamePay("1", moneys, "VIP大礼包1个", "2");
				getFromCocoJni.UMengPoint("9", "25");
				getFromCocoJni.UMengPoint("11", "24");
			}
			// The place saved on coinInfo picks which dialog to close. For place "1" the buyType
			// field further limits this to types "10" and "0".
			if(mycoin.getPlace().equals("1")){
				if(buyType.equals("10")){
					paydialog.dismiss();
				}else if(buyType.equals("0")){
					paydialog.dismiss();
				}
			}else if(mycoin.getPlace().equals("2")){
				paydialogone.dismiss();
			}
		}
	}
	
	/**
	 * Asks the native side to grant the purchase. Type "0" passes its price string; each item type
	 * passes a fixed code, e.g. type "2" sends "102". Types "10" and "11" match no branch, so
	 * nothing is sent here for them.
	 */
	private void getBuySend(){//兑换道具
		// Reads SureTwice directly instead of taking a parameter, so it picks its data source from
		// the current flag, as the calling handlers do.
		if(!Staticcommon.SureTwice){
			if(buyType.equals("0")){
				getFromCocoJni.sendBuyCoin(moneys);
			}
			else if (buyType.equals("1")){
				getFromCocoJni.sendBuyCoin("105");
			}
			else if(buyType.equals("2")){
				getFromCocoJni.sendBuyCoin("102");
			}
			else if (buyType.equals("3")){
				getFromCocoJni.sendBuyCoin("104");
			}
			else if(buyType.equals("4")){
				getFromCocoJni.sendBuyCoin("103");
			}
			else if(buyType.equals("5")){
				getFromCocoJni.sendBuyCoin("106");
			}
			else if(buyType.equals("6")){
				getFromCocoJni.sendBuyCoin("105");
			}
			else if(buyType.equals("7")){
				getFromCocoJni.sendBuyCoin("108");
			}
			else if(buyType.equals("8")){
				getFromCocoJni.sendBuyCoin("109");
			}
			else if(buyType.equals("9")){
				getFromCocoJni.sendBuyCoin("107");
			}
		}else{
			// The same mapping as above, using coinInfo values; types "1" and "6" both send "105".
			if(mycoin.getBuyType().equals("0")){
				getFromCocoJni.sendBuyCoin(mycoin.getMoneys());
			}
			else if (mycoin.getBuyType().equals("1")){
				getFromCocoJni.sendBuyCoin("105");
			}
			else if(mycoin.getBuyType().equals("2")){
				getFromCocoJni.sendBuyCoin("102");
			}
			else if (mycoin.getBuyType().equals("3")){
				getFromCocoJni.sendBuyCoin("104");
			}
			else if(mycoin.getBuyType().equals("4")){
				getFromCocoJni.sendBuyCoin("103");
			}
			else if(mycoin.getBuyType().equals("5")){
				getFromCocoJni.sendBuyCoin("106");
			}
			else if(mycoin.getBuyType().equals("6")){
				getFromCocoJni.sendBuyCoin("105");
			}
			else if(mycoin.getBuyType().equals("7")){
				getFromCocoJni.sendBuyCoin("108");
			}
			else if(mycoin.getBuyType().equals("8")){
				getFromCocoJni.sendBuyCoin("109");
			}
			else if(mycoin.getBuyType().equals("9")){
				getFromCocoJni.sendBuyCoin("107");
			}
		}
	}
	
}
