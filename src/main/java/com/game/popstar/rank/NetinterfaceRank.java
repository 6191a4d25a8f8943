/*
 * Talks to a ranking web service. Each request method builds an ordered parameter map and turns it
 * into a query string. It then runs an HTTP GET on a new background thread and turns the reply
 * back into text through Staticcommon.exChange, hex-to-bytes parsing and AESCoder.decrypt, before
 * parsing it as JSON or plain text. Results go out as messages on a caller-supplied Handler, or
 * into the CommonlogicalTools, ranklocalData, RankComonData and FloginInfo stores. The Context and
 * those singletons are static fields set only by the first getNetInterfaceTools call, so that call
 * must come before any request method.
 */
package com.game.popstar.rank;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.game.popstar.contral.AESCoder;
import com.game.popstar.contral.CommonlogicalTools;
import com.game.popstar.contral.HttpUtil;
import com.game.popstar.model.Staticcommon;
import com.game.popstar.socketfightball.FloginInfo;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//执行网络请求内容并解析传送回来的string.参数还是调用
//CommonlogicalTools函数
public class NetinterfaceRank
{
	/**
	 * Stored once by the first getNetInterfaceTools call and read by every worker thread for the
	 * IMEI, network state and local storage.
	 */
	private static Context context;
	/**
	 * Counts consecutive failed pay reports in snedPaySuc. It is shared by all calls to that
	 * method and is reset to 0 only after the third failure.
	 */
	private int paytimes=0;
	/**
	 * Holds the payid of the last report the server accepted with rflag 1 or 5. snedPaySuc returns
	 * at once when asked to send that same id again.
	 */
	private String localuuid=null;
	private static NetinterfaceRank localnet;
	private static CommonlogicalTools mylocal;
	private static ranklocalData mydatalocal;
	private static RankComonData myrank;
	/**
	 * An instance built here shares the static fields, but they stay null until
	 * getNetInterfaceTools has run once.
	 */
	public NetinterfaceRank(){}
	/**
	 * Only the first call stores con and looks up the three helper singletons. Later calls ignore
	 * con and return the same instance.
	 */
	public static NetinterfaceRank getNetInterfaceTools(Context con)
	{
		if(localnet==null){
			context=con;
			localnet=new NetinterfaceRank();	
			mylocal=CommonlogicalTools.getInstance(con);
			mydatalocal=ranklocalData.getInstance();
			myrank=RankComonData.getInstance();
		}
		return localnet;
	}
	/**
	 * Joins the pairs in insertion order as key=value separated by &, with values used as given.
	 * It encrypts that whole text and returns ?params=<cipher>&versions=4. For example, imei=X and
	 * toa=1 become the encrypted text of imei=X&toa=1. A null or empty map gives an empty string,
	 * and an exception from encryption gives null.
	 */
	private String getParameterStr(LinkedHashMap<String,String> parameter){
		String result="?";
	    if (parameter != null && parameter.size() != 0)
        {
	    	for (String key: parameter.keySet())
	        {
	    		// While result still equals the seed, no pair has been added yet, so the first
	    		// pair replaces the seed instead of being appended to it.
	    		if(result.equals("?"))
	    			 result=key+"="+parameter.get(key);
	        	else
	        		result=result+"&"+key+"="+parameter.get(key);
	        }
	    	 String sstr=null;
			try {
				// The versions=4 pair stays outside the ciphertext, so the server can read it
				// without decrypting.
				sstr = "?params="+AESCoder.encrypt(result)+"&versions=4";
			} catch (Exception e) {
				e.printStackTrace();
			}
	         return sstr;
        }
	    else return "";
	}
	//获取排行榜信息
	public void getRankType(final Handler handl,final String type)	{
		new Thread()
		{
			// These are kept on the anonymous Thread. own and socre stay 0 when myrank is absent
			// or JSON null, because isNull is true in both cases.
			JSONObject result=null;
			JSONArray results = null;
			JSONObject myresult = null;
			String retSrc=null;
			int own=0,socre=0;
			public void run()
			{
				super.run();
				// Gives the worker thread a Looper. Looper.loop is never called, so the thread
				// still ends when run returns.
				Looper.prepare();
				LinkedHashMap<String,String> paramMap=new LinkedHashMap<String,String>();
				paramMap.put("imei", Staticcommon.getIMEI(context));
				String parstring=getParameterStr(paramMap);
				if(type.equals(RankComonData.ScoreRank))
				{
					retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/maxgraderank", parstring, "UTF-8",false);	
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						try {
							// The order matters: exChange first, then hex text to bytes, then AES
							// decryption and UTF-8 decoding, and only then is the text JSON.
							retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							result= new JSONObject(retSrc);
							// A missing list key throws JSONException, which falls into the catch
							// below and sends message 5.
							results = result.getJSONArray("list");
							if(!result.isNull("myrank"))
							{
								myresult=result.getJSONObject("myrank");
								own=myresult.getInt("index");
								socre=myresult.getInt("grade");
							}
							// own and socre are passed even when they stayed 0 because myrank was
							// missing.
							if(results.length()>0)
								mylocal.getRankType(handl,type,own,socre,results);		
							else
								handl.sendEmptyMessage(5);
						} catch (JSONException e) {
							e.printStackTrace();
							handl.sendEmptyMessage(5);
						}
					}
					else	
					{
						handl.sendEmptyMessage(5);
						// Sets this thread's own interrupt flag. run ends after this branch either
						// way.
						interrupt();
					}
				}
				else if(type.equals(RankComonData.ChargeRank))
				{
					// The same flow as the score branch, except that the player's value is read
					// from the pay field.
					retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/payrank", parstring, "UTF-8",false);	
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						try {
							retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							result= new JSONObject(retSrc);
							results = result.getJSONArray("list");
							if(!result.isNull("myrank"))
							{
								myresult=result.getJSONObject("myrank");
								own=myresult.getInt("index");
								socre=myresult.getInt("pay");
							}
							if(results.length()>0)
								mylocal.getRankType(handl,type,own,socre,results);
							else
								handl.sendEmptyMessage(5);
						} catch (JSONException e) {
							e.printStackTrace();
							handl.sendEmptyMessage(5);
						}
					}		
					else	
					{
						handl.sendEmptyMessage(5);
						interrupt();
					}
				}
				else if(type.equals(RankComonData.BallRank))
				{
					// The same flow again, with the player's value read from the count field.
					retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/ballnumrank", parstring, "UTF-8",false);
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						try {
							retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							result= new JSONObject(retSrc);
							results = result.getJSONArray("list");
							if(!result.isNull("myrank"))
							{
								myresult=result.getJSONObject("myrank");
								own=myresult.getInt("index");
								socre=myresult.getInt("count");
							}
							if(results.length()>0)
								mylocal.getRankType(handl,type,own,socre,results);	
							else
								handl.sendEmptyMessage(5);
						} catch (JSONException e) {
							e.printStackTrace();
							handl.sendEmptyMessage(5);
						}
					}	
					else	
					{
						handl.sendEmptyMessage(5);
						interrupt();
					}
				}
			};
		}.start();
	}
	//网络请求将更新高分情况
	public void sendDayHighSocre(final String score,final String level)	
	{
		// Runs only when CheckNetworkState returns less than 2. Otherwise the score is dropped:
		// nothing is stored for a later retry and no Handler is told.
		if(Staticcommon.CheckNetworkState(context)<2)
		{
			new Thread()
			{
				JSONObject result=null;
				String retSrc=null;
				public void run()
				{
					super.run();
					Looper.prepare();
					LinkedHashMap<String,String> paramMap=new LinkedHashMap<String,String>();
					paramMap.put("imei", Staticcommon.getIMEI(context));
					paramMap.put("version", "1");
					paramMap.put("cid", Staticcommon.getAPPIndustry(context));
					paramMap.put("grade", score);
					paramMap.put("level", level);
					String parstring=getParameterStr(paramMap);
					retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/changeMaxGrade", parstring, "UTF-8",false);			
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						try {
							retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							result= new JSONObject(retSrc);
							result.get("stat").equals("1");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}		
					else
					{interrupt();
					}
				};
			}.start();			
		}
	}
	/**
	 * Type "1" fetches the day-rank prizes and type "2" fetches the ball prizes. Any other type
	 * leaves retSrc null and ends the thread. A non-empty array is stored under its type, and then
	 * handl receives Dayprice (100) or BallPrice (200).
	 */
	public void getRankPrice(final Handler handl,final String type)	
	{//从服务器拉取奖品具体形式。
		//getRankType中已经获取了名次不需要在拉取名次。
		if(Staticcommon.CheckNetworkState(context)<2)
		{
			new Thread()
			{
				JSONArray result=null;
				String retSrc=null;
				public void run()
				{
					super.run();
					Looper.prepare();
					LinkedHashMap<String,String> paramMap=new LinkedHashMap<String,String>();
					paramMap.put("imei", Staticcommon.getIMEI(context));
					String parstring=getParameterStr(paramMap);
					if(type.equals("1"))		
						retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/rankward", parstring, "UTF-8",false);
					else if(type.equals("2"))
						retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/ballaward", parstring, "UTF-8",false);
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						try {
							retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							result= new JSONArray(retSrc);
							if(result.length()>0)
							{
								// After a type "1" reply parses, the code below calls itself with
								// "2" even when this array was empty, so day prizes and ball
								// prizes arrive on two threads, one after the other. A null reply
								// or a JSON error on "1" stops the chain.
								mydatalocal.setRankPrice(context,type,result);
								if(type.equals("1"))
									handl.sendEmptyMessage(RankComonData.Dayprice);
								else if(type.equals("2"))
									handl.sendEmptyMessage(RankComonData.BallPrice);
							}
							//日排行奖品之后接着拉取擂主奖品
							if(type.equals("1"))
								getRankPrice(handl,"2");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}		
					else	
					{
						interrupt();
					}		
				};
			}.start();			
		}
	}
	/**
	 * Reports a claimed prize by type toa and prize id. Every outcome except rflag 1 saves id and
	 * toa through ranklocalData, so the claim can be sent again later: another rflag, a JSON
	 * error, an empty reply, or failing the network-state check.
	 */
	public void sendRankPriceReceive(final Handler handl,final String toa,final String id)	
	{//奖品领取后台告知服务器
		//告知toa类型和奖品的编号id。
		//以及自己的imei信息。
		if(Staticcommon.CheckNetworkState(context)<2)
		{
			new Thread()
			{
				JSONObject result=null;
				String retSrc=null;
				public void run()
				{
					super.run();
					Looper.prepare();
					LinkedHashMap<String,String> paramMap=new LinkedHashMap<String,String>();
					paramMap.put("imei", Staticcommon.getIMEI(context));
					paramMap.put("toa",toa);
					paramMap.put("id", id);
					String parstring=getParameterStr(paramMap);
					retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/receiveaward", parstring, "UTF-8",false);			
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						try {
							retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							result= new JSONObject(retSrc);
							// A missing rflag throws JSONException, and that catch saves the claim
							// as well.
							if(result.getInt("rflag")==1){}
							else
							{
								mydatalocal.setNoGetpriceID(context,id);
								mydatalocal.setNoGetpriceType(context,toa);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mydatalocal.setNoGetpriceID(context,id);
							mydatalocal.setNoGetpriceType(context,toa);
						}
					}	
					else
					{
						//处理链接不正确的工作，
						mydatalocal.setNoGetpriceID(context,id);
						mydatalocal.setNoGetpriceType(context,toa);
						interrupt();
					}
					
				};
			}.start();			
		}/*倘若无网络存取后下次链接网络时告知服务器*/
		else
		{
			mydatalocal.setNoGetpriceID(context,id);
			mydatalocal.setNoGetpriceType(context,toa);
		}
	}
	/**
	 * Fetches the prize description text. It stores the decrypted text as received and then hands
	 * it to parsetext, which fills RankComonData and sends message 21.
	 */
	public void getRankPriceInfor(final Handler handl)	
	{//拉取排行奖励说明
		if(Staticcommon.CheckNetworkState(context)<2)
		{
			new Thread()
			{
				String retSrc=null;
				public void run()
				{
					super.run();
					Looper.prepare();
					LinkedHashMap<String,String> paramMap=new LinkedHashMap<String,String>();
					paramMap.put("versions","4");
					// Uses HttpUtil.getParameterStr instead of this class's encrypting helper.
					// Only versions=4 is sent.
					String parstring=HttpUtil.getParameterStr(paramMap);
					retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/rankwardnotes", parstring, "UTF-8",false);			
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							// Unlike the other replies, this one is plain text rather than JSON,
							// so there is no JSONException to catch here.
							mydatalocal.setRankInfors(context, retSrc);
							parsetext(retSrc,handl);
					}		
					else	
					{
						interrupt();
					}		
				};
			}.start();			
			}
		}
	/**
	 * Block separators and line separators are the literal characters slash-r-slash-n. Each line
	 * holds three space-separated fields: rank, prize code and value. For example, the block 1
	 * PROS07 500/r/n2 X 10 gives ranks [1,2], types [0,1] and values [500,10]. A line with fewer
	 * than three fields throws ArrayIndexOutOfBoundsException out of this method, and then message
	 * 21 is not sent.
	 */
	public void parsetext(String retstring,Handler handl){//解析字符串
		if(retstring!=null)
		{
			String[] strings=retstring.split("/r/n/r/n");
			for(String string:strings ){
				String[] tempstrings=string.split("/r/n");
				String[] numstrings=new String[tempstrings.length];
				String[] typestrings=new String[tempstrings.length];
				String[] valuestrings=new String[tempstrings.length];
				int i=0,j=0,k=0;
				for(String tempstring:tempstrings ){
					String[] temp1=tempstring.split(" ");
					numstrings[i++]=temp1[0];
					// Only the code PROS07 maps to "0". Every other code maps to "1".
					if(temp1[1].equals("PROS07"))
					{typestrings[j++]="0";}//代表金币
					else
					{typestrings[j++]="1";}//代表话费
					valuestrings[k++]=temp1[2];
				}
				// Each block adds one array to each of three lists, so the same index in those
				// lists refers to the same block. Entries are only appended, so a second parse
				// adds the blocks again.
				myrank.addranknum(numstrings);
				myrank.addranktype(typestrings);
				myrank.addrankvalues(valuestrings);
			}
			handl.sendEmptyMessage(21);
			}
	}
	//获取挑战消息
	public void getModelMsg(final String version)	
	{
		// Runs only under the network-state check. The caller's version is saved only when the
		// decrypted reply is a JSON object with at least one key, and it is saved together with
		// the raw message text.
		if(Staticcommon.CheckNetworkState(context)<2)
		{
			new Thread()
			{
				JSONObject result=null;
				String retSrc=null;
				public void run()
				{
					super.run();
					Looper.prepare();
					LinkedHashMap<String,String> paramMap=new LinkedHashMap<String,String>();
					paramMap.put("versions", "4");
					String parstring=HttpUtil.getParameterStr(paramMap);
					retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/challengemsg", parstring, "UTF-8",false);
					//后台返回的信息是加过密的需要解密
					if(retSrc!=null&&!retSrc.equals("")){
						try {
							retSrc=Staticcommon.exChange(retSrc);
							try {
								retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							result= new JSONObject(retSrc);
							if(result.length()>0){
								FloginInfo.setmsgInfor(context,retSrc);
								FloginInfo.setmsgVersoin(context,version);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}	
					else
					{
						//处理链接不正确的工作，
						interrupt();
					}
					
				};
			}.start();			
		}
	}
	/**
	 * Reports a payment with content prefixed by 02@. uuid must be non-null because equals is
	 * called on it first. rflag 0 or 6 counts as a failure and is retried by calling this method
	 * again on a new thread. rflag 1 or 5 records uuid as done, and any other rflag changes
	 * nothing. There is no network-state check.
	 */
	public void snedPaySuc(final String money,final String typecontent,final String uuid)	
	{
		if(uuid.equals(localuuid))
			return;
		new Thread()
		{
			JSONObject result=null;
			String retSrc=null;
			public void run()
			{
				super.run();
				Looper.prepare();
				LinkedHashMap<String,String> paramMap=new LinkedHashMap<String,String>();
				paramMap.put("imei", Staticcommon.getIMEI(context));
				paramMap.put("imsi", Staticcommon.getImsi(context));
				paramMap.put("cid", Staticcommon.getAPPIndustry(context));
				paramMap.put("content", "02@"+typecontent);
				paramMap.put("money", money);
				paramMap.put("payid", uuid);
				String parstring=getParameterStr(paramMap);
				retSrc=HttpUtil.doGet("http://203.0.113.10:9020/popservices/putCharge.action", parstring, "UTF-8",false);
				//后台返回的信息是加过密的需要解密
				if(retSrc!=null&&!retSrc.equals("")){
					try {
						retSrc=Staticcommon.exChange(retSrc);
						try {
							retSrc=new String(AESCoder.decrypt(AESCoder.parseHexStr2Byte(retSrc)),"UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} 
						result= new JSONObject(retSrc);
						retSrc=result.getString("rflag");
						if(retSrc.equals("0")||retSrc.equals("6"))
						{
							//失败时最多重试两次
							paytimes++;
							// Trace: replies 0, then 6, then 0 raise paytimes to 1, then 2, then
							// 3. The third failure resets the count and stops, so one call sends
							// at most three requests.
							if(paytimes>2){paytimes=0;return;}
							else 
							{	
								snedPaySuc( money, typecontent,  uuid);}
						}
						else if(retSrc.equals("1")||retSrc.equals("5"))
							localuuid=uuid;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}	
				else
				{
					interrupt();
				}
			};
		}.start();
	}
}
