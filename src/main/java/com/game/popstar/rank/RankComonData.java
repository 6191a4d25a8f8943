/*
 * Holds process-wide ranking data in one lazily created instance. It keeps six lists of String
 * arrays, each with add, get-by-index and size methods, plus the rank-type codes and the Handler
 * codes for prize messages. NetinterfaceRank.parsetext fills the rank-number, rank-type and
 * rank-value lists together, one array per block, so the same index in each refers to the same
 * block. The lists only grow, and get throws IndexOutOfBoundsException for an index outside 0 to
 * size-1.
 */
package com.game.popstar.rank;

import java.util.ArrayList;
import java.util.List;

public class RankComonData
{
	/**
	 * NetinterfaceRank.getRankType compares against these to pick the endpoint. ScoreRank also
	 * serves as the "1" prize type that broadService passes to getRankPrice.
	 */
	public static final String ScoreRank="1";
	public static final String ChargeRank="2";
	public static final String BallRank="3";
	private List<String[]> List_charge=new ArrayList<String[]>();
	private List<String[]> List_ball=new ArrayList<String[]>();
	private List<String[]> List_score=new ArrayList<String[]>();
	private List<String[]> List_ranknum=new ArrayList<String[]>();
	private List<String[]> List_ranktype=new ArrayList<String[]>();
	private List<String[]> List_rankvalue=new ArrayList<String[]>();
	/**
	 * Sent by getRankPrice after it stores each non-empty prize list. broadService turns them into
	 * notification types 1 and 2.
	 */
	public static final int Dayprice=100;
	public static final int BallPrice=200;
	
	private static RankComonData apkadinfo;
	public static RankComonData getInstance(){
		if(apkadinfo==null)
			apkadinfo=new RankComonData();
		return apkadinfo;
	}
	public void addcharges(String[] opp){
		List_charge.add(opp);
	}
	public  String[] getcharges(int idx){
		return List_charge.get(idx);
	}
	public int getChargesSize(){
		return List_charge.size();
	}
	public void addscores(String[] opp){
		List_score.add(opp);
	}
	public  String[] getscores(int idx){
		return List_score.get(idx);
	}
	public int getScoresSize(){
		return List_score.size();
	}
	/**
	 * The gift methods read and write List_ball.
	 */
	public void addgifts(String[] opp){
		List_ball.add(opp);
	}
	public  String[] getgifts(int idx){
		return List_ball.get(idx);
	}
	public int getGiftsSize(){
		return List_ball.size();
	}
	public void addranknum(String[] opp){
		List_ranknum.add(opp);
	}
	public  String[] getranknum(int idx){
		return List_ranknum.get(idx);
	}
	public int getranknumSize(){
		return List_ranknum.size();
	}
	public void addranktype(String[] opp){
		List_ranktype.add(opp);
	}
	public  String[] getranktype(int idx){
		return List_ranktype.get(idx);
	}
	public int getranktypeSize(){
		return List_ranktype.size();
	}
	public void addrankvalues(String[] opp){
		List_rankvalue.add(opp);
	}
	public  String[] getrankvalues(int idx){
		return List_rankvalue.get(idx);
	}
	public int getrankvaluesSize(){
		return List_rankvalue.size();
	}
}
