/*
 * Keeps the details of the current purchase as strings in one shared instance, which callers fill
 * through the setters and pay_action reads to build its prompt and report the result.
 */
package com.game.popstar.pay;

public class coinInfo {
	/**
	 * The first getInstance call creates it; later calls return the same object, so values persist
	 * until overwritten.
	 */
	private static coinInfo scoreinfo;
	private String Coin;
	private String payCode;
	private String Place;
	private String coininfor;
	/**
	 * Read as a decimal integer by pay_action, so it must hold digits only before that screen
	 * opens.
	 */
	private String moneys;
	private String buycoin;
	private String buyType;
	public String getCoininfor() {
		return coininfor;
	}
	public String getMoneys() {
		return moneys;
	}
	public void setMoneys(String moneys) {
		this.moneys = moneys;
	}
	public String getBuycoin() {
		return buycoin;
	}
	public void setBuycoin(String buycoin) {
		this.buycoin = buycoin;
	}
	public String getBuyType(){
		return buyType;
	}
	public void setBuyType(String type){
		this.buyType = type;
	}
	public void setCoininfor(String coininfor) {
		this.coininfor = coininfor;
	}
	public String getCoin() {
		return Coin;
	}
	public void setCoin(String coin) {
		this.Coin = coin;
	}
	public String getpayCode() {
		return payCode;
	}
	public void setpayCode(String paycode) {
		this.payCode = paycode;
	}
	public String getPlace() {
		return Place;
	}
	public void setPlace(String place) {
		this.Place = place;
	}
	public static coinInfo getInstance(){
		if(scoreinfo==null) scoreinfo = new coinInfo();
		return scoreinfo;
	}
	
}
