/*
 * Holds rows of wheel settings in the SQLite database "logicpopstarsqlite", table
 * popstarMoTianLun, with each row keyed by its type column. logictableCreate always leaves a
 * fresh, empty table, dropping the old one if it exists. insertlogic then adds rows of integers
 * stored as text. Querymotinalun reads the first row for a given type back as fourteen ints, using
 * the column names in StaticDataInfor.motinalun. Each method opens its own database handle and
 * closes it itself.
 */
package com.game.popstar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class logicSQLiteOpenHelper extends SQLiteOpenHelper {
	private static String sqlitename = "logicpopstarsqlite";
	private static String Gailv_tablename = "popstarMoTianLun";
	public logicSQLiteOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	public logicSQLiteOpenHelper(Context context) {
		this(context, sqlitename, 1);
	}
	public logicSQLiteOpenHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("Create a database");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("Update database");
	}
	
	//创建摩天轮概率表，已存在则删除重建
		public boolean logictableCreate(){
			boolean create_status = false;
			try{				
				// The existence check only decides whether a drop runs first. Both branches run
				// the same create, so any rows stored earlier are lost. Any exception makes the
				// result false.
				if(logictableExit_YesOr()){
				SQLiteDatabase db =this.getWritableDatabase();
				db.execSQL("drop table popstarMoTianLun");
				db.execSQL("create table popstarMoTianLun(type varchar(20),win varchar(20),lose varchar(30),wone varchar(10),wtwo varchar(10),wthree varchar(10),wfour varchar(10),wfive varchar(10), wsix varchar(10),wseven varchar(10),weight varchar(10),wnine varchar(10),aaa varchar(10),bbb varchar(10))");
				create_status = true;
				db.close();
				}else{
				SQLiteDatabase db =this.getWritableDatabase();
				db.execSQL("create table popstarMoTianLun(type varchar(20),win varchar(20),lose varchar(30),wone varchar(10),wtwo varchar(10),wthree varchar(10),wfour varchar(10),wfive varchar(10), wsix varchar(10),wseven varchar(10),weight varchar(10),wnine varchar(10),aaa varchar(10),bbb varchar(10))");
				create_status = true;
				db.close();
				}
			}catch(Exception e){
				create_status = false;
			}
			return create_status;
		}
	private boolean logictableExit_YesOr(){
		boolean result = false;  
		try{  
			SQLiteDatabase db = this.getWritableDatabase();  	
			// Counts sqlite_master entries with this table name. A count above zero means the
			// table exists, and any exception leaves the result false.
			String sql = "select count(*) as c from sqlite_master where type='table' and name='"+Gailv_tablename+"'";  
			Cursor cursor = db.rawQuery(sql, null);  
			while(cursor.moveToNext()){  
				int count = cursor.getInt(0);  
				if(count>0){  
					result = true;  
				}   
				break;   
			}
			cursor.close();
			db.close();
		}catch(Exception e){ 
		}  
		return result;
	}	
	/**
	 * Each int is turned into text to match the varchar columns, and values must be at least as
	 * long as fields. The table is not checked for existence, and the return value of db.insert,
	 * -1 on failure, is discarded, so a failed insert is not reported.
	 */
	public void insertlogic(String[] fields, int[] values) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		for (int i = 0; i < fields.length; i++) {
			cv.put(fields[i], values[i]+"");
		}
		db.insert(Gailv_tablename, null, cv);
		cv.clear();
		db.close();
	}
	
	/**
	 * The type is passed as a bind argument, and only the first matching row is read. The result
	 * is null when the table is missing or no row has that type.
	 */
	public int[] Querymotinalun(String type){
		int[] motinalunValues = null;
		if(logictableExit_YesOr()){
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursors = db.query(Gailv_tablename, null, "type=?", new String[]{type}, null, null,
					null, null);
			if (cursors.getCount() < 1) {
				cursors.close();
				db.close();
				return null;
			}
			if (cursors.moveToNext()) {
				// Each column is parsed with Integer.parseInt, so a null or non-numeric value in
				// any of the fourteen columns throws NumberFormatException. The array order
				// follows StaticDataInfor.motinalun[0] to [13].
				motinalunValues = new int[] 
					{ 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[0]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[1]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[2]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[3]))),
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[4]))),
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[5]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[6]))),
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[7]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[8]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[9]))),
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[10]))),
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[11]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[12]))), 
					Integer.parseInt(cursors.getString(cursors.getColumnIndex(StaticDataInfor.motinalun[13]))) 
					};
			}
			cursors.close();
			db.close();
		}
		return motinalunValues;//只返回一个数组，里面是int
	}
}
