package com.game.popstar.rank;

/**
 * Plain holder for one rank, value and type, with no logic.
 */
public class ownMessage
{
	public int ownrank;//排名
	public int values;//积分
	public String type;//类型
}
