/*
 * Plain holder of three public string fields, with no methods or checks.
 */
package com.game.popstar.pay;

public class paymessage {
	public String PayPlace;
	public String PayType;
	public String BuyCoin;
}
