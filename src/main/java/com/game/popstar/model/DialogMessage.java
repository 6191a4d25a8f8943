package com.game.popstar.model;

public class DialogMessage {
	public String content;//提示内容
	public String money;//金额
	public String item;//物品
	public String source;//来源
	public String act;//友盟事件
	public String data;//友盟事件数据
	public String flag;//友盟事件类型 num/str
	public String username;//修改后的名字
	public String toolsID;//道具
	public String toolmoney;//道具价格
	public String point;//反馈内容
}
