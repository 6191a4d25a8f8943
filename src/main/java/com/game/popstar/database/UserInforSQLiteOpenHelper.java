/*
 * Keeps the player's profile as one row of text columns in the SQLite database "popstarsqlite",
 * table popstarUserInfo. onCreate and onUpgrade only print, so a caller must run usertableCreate,
 * or usertableCreateAgain, before inserting. Reads take only the first row, and updates have no
 * WHERE clause, so the code expects the table to hold a single row. Column names come from
 * StaticDataInfor.userInfor by index. Every method opens its own database handle and closes it
 * before returning.
 */
package com.game.popstar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserInforSQLiteOpenHelper extends SQLiteOpenHelper {
	private static String sqlitename = "popstarsqlite";
	private static String user_tablename = "popstarUserInfo";
	public UserInforSQLiteOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	public UserInforSQLiteOpenHelper(Context context) {
		this(context, sqlitename, 1);
	}
	public UserInforSQLiteOpenHelper(Context context, String name, int version) {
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
	
	//插入用户信息表
	public void insertUser(String[] fields, String[] values) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// values must be at least as long as fields, because each index pairs a column name with
		// its value.
		for (int i = 0; i < fields.length; i++) {
			// The value at index 3 goes through Integer.parseInt and back to text, so "007" is
			// stored as "7" and non-numeric text throws NumberFormatException. The caller's values
			// array is changed in place.
			if(i==3){
				int money = Integer.parseInt(values[i]);
				values[i]=money+"";
			}
			cv.put(fields[i], values[i]);
		}
		db.insert(user_tablename, null, cv);
		cv.clear();
		db.close();
	}
    //更新用户某项信息数据
	public void changeDate(String type,String values){
		// Only names listed in StaticDataInfor.userInfor get into the SQL text, because the column
		// name is concatenated while the new value is passed as a bind argument. An unknown name
		// returns without touching the database.
		if(!isUserColumn(type)){
			return;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		// There is no WHERE clause, so every row in the table gets the new value.
		db.execSQL("update "+user_tablename+" set "+type+" = ?", new Object[]{values});
		db.close();
	}
	private boolean isUserColumn(String type){
		for (String column : StaticDataInfor.userInfor) {
			// Null entries in the list are skipped, and the match is exact and case-sensitive.
			if (column != null && column.equals(type)) {
				return true;
			}
		}
		return false;
	}
	//查询用户某项信息数据
	public String SingeUserInfor(int position){
		String Infors = null;
		// Checking that the table exists first means a missing table gives null rather than an
		// SQLiteException from the query.
		if(usertableExit_YesOr()){
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursors = db.query(user_tablename, null, null, null, null, null,
					null, null);
			if (cursors.getCount() < 1) {
				cursors.close();
				db.close();
				return null;
			}
			if (cursors.moveToNext()) {
					Infors = cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[position]));
			}
			cursors.close();
			db.close();
		}
		return Infors;
	}
	//查询用户信息表数据
	public String[] QueryUserInfor(){
		String[] Infors = null;
		if(usertableExit_YesOr()){
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursors = db.query(user_tablename, null, null, null, null, null,
					null, null);
			if (cursors.getCount() < 1) {
				cursors.close();
				db.close();
				return null;
			}
			if (cursors.moveToNext()) {
				// The sixteen values follow the order of userInfor[0] to userInfor[15], so that
				// array needs at least sixteen entries naming real columns.
				Infors = new String[] 
					{ 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[0])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[1])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[2])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[3])),
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[4])),
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[5])), 
					
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[6])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[7])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[8])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[9])), 
					
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[10])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[11])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[12])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[13])),
					
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[14])), 
					cursors.getString(cursors.getColumnIndex(StaticDataInfor.userInfor[15])) 
					};
			}
			cursors.close();
			db.close();
		}
		return Infors;
	}
	//创建用户表信息
	public boolean usertableCreate(){
		boolean create_status = false;
		try{	
			if(usertableExit_YesOr()){
				create_status = true;
			}else{
				SQLiteDatabase db =this.getWritableDatabase();
				db.execSQL("create table popstarUserInfo(username varchar(20),userIconURL varchar(20),usersex varchar(30),usercoin varchar(30),userStatue varchar(20),userlevel varchar(30),userdiamond varchar(30),usertotalscore varchar(30), usergetball varchar(30),userpay varchar(30),zadantool varchar(30),relifetool varchar(30),changecolortool varchar(30),reflashtool varchar(30),pushmotianluntool varchar(300),othertool varchar(30))");
				create_status = true;
				db.close();
			}
		}catch(Exception e){
			create_status = false;
		}
		return create_status;
	}
	public boolean usertableCreateAgain(){
		boolean create_status = false;
		try{			
			SQLiteDatabase db =this.getWritableDatabase();	
			// The drop has no IF EXISTS, so on a database without the table it throws, the create
			// is skipped and the method returns false.
			db.execSQL("drop table popstarUserInfo");
			db.execSQL("create table popstarUserInfo(username varchar(20),userIconURL varchar(20),usersex varchar(30),usercoin varchar(20),userStatue varchar(20),userlevel varchar(30),userdiamond varchar(30),usertotalscore varchar(30), usergetball varchar(30),userpay varchar(30),zadantool varchar(30),relifetool varchar(30),changecolortool varchar(30),reflashtool varchar(30),pushmotianluntool varchar(300),othertool varchar(30))");
			create_status = true;
			
			db.close();
		}catch(Exception e){
			create_status = false;
		}
		return create_status;
	}
	/**
	 * Looks the table up by name in sqlite_master. Any exception, such as the database failing to
	 * open, is treated as "table absent".
	 */
	private boolean usertableExit_YesOr(){
		boolean result = false;  
		try{  
			SQLiteDatabase db = this.getWritableDatabase();  	
			String sql = "select count(*) as c from sqlite_master where type='table' and name='"+user_tablename+"'";  
			Cursor cursor = db.rawQuery(sql, null);  
			while(cursor.moveToNext()){  
				int count = cursor.getInt(0);  
				if(count>0){  
					result = true;  
				}   
				// The break means only the first row of the count result is read.
				break;   
			}
			cursor.close();
			db.close();
		}catch(Exception e){ 
		}  
		return result;
	}
}
