/*
 * Owns the popstarMoTianLundetail table inside its own SQLite database, opened at version 1.
 * onCreate and onUpgrade only print, so the table exists only after logictableCreate has run;
 * insertlogic then adds rows and QuerymotianlunDetail reads one back by its first column. Values
 * are stored as text and parsed back to int when read. Every method opens its own database handle
 * instead of keeping one between calls.
 */
package com.game.popstar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MotianlunlogicSQLiteOpenHelper extends SQLiteOpenHelper {
	private static String sqlitename = "motianlunlogicpopstarsqlite";
	/**
	 * The same table name is also written literally in the SQL of logictableCreate, so both must
	 * change together.
	 */
	private static String Gailv_tablename = "popstarMoTianLundetail";

	public MotianlunlogicSQLiteOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}


	/**
	 * Constructor used by CommonlocalData: the fixed database name, version 1 and the default
	 * cursor factory.
	 */
	public MotianlunlogicSQLiteOpenHelper(Context context) {
		this(context, sqlitename, 1);
	}


	public MotianlunlogicSQLiteOpenHelper(Context context, String name,
			int version) {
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

	public boolean logictableCreate() {
		// Either branch ends with an empty table of 13 varchar columns named by
		// StaticDataInfor.motianlunDetail; an existing table is dropped first, so all saved rows
		// are lost. Returns true only when the SQL ran; any exception is swallowed and gives
		// false.
		boolean result = false;
		try {
			if (logictableExit_YesOr()) {
				SQLiteDatabase db = this.getWritableDatabase();
				db.execSQL("drop table popstarMoTianLundetail");
				db.execSQL("create table popstarMoTianLundetail("
						+ StaticDataInfor.motianlunDetail[0] + " varchar(20),"
						+ StaticDataInfor.motianlunDetail[1] + " varchar(20),"
						+ StaticDataInfor.motianlunDetail[2] + " varchar(30),"
						+ StaticDataInfor.motianlunDetail[3] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[4] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[5] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[6] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[7] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[8] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[9] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[10]
						+ " varchar(10),"
						+ StaticDataInfor.motianlunDetail[11]
						+ " varchar(10),"
						+ StaticDataInfor.motianlunDetail[12] + " varchar(10)" + ")");
				db.close();
				result = true;
			} else {
				SQLiteDatabase db = this.getWritableDatabase();
				db.execSQL("create table popstarMoTianLundetail("
						+ StaticDataInfor.motianlunDetail[0] + " varchar(20),"
						+ StaticDataInfor.motianlunDetail[1] + " varchar(20),"
						+ StaticDataInfor.motianlunDetail[2] + " varchar(30),"
						+ StaticDataInfor.motianlunDetail[3] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[4] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[5] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[6] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[7] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[8] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[9] + " varchar(10),"
						+ StaticDataInfor.motianlunDetail[10]
						+ " varchar(10),"
						+ StaticDataInfor.motianlunDetail[11]
						+ " varchar(10),"
						+ StaticDataInfor.motianlunDetail[12] + " varchar(10)" + ")");
				db.close();
				result = true;

			}
		} catch (Exception ae) {

		}
		return result;
	}

	private boolean logictableExit_YesOr() {
		// Counts sqlite_master entries with this table name; returns false both when the count is
		// 0 and when opening or querying fails, so a caller cannot tell an error from a missing
		// table.
		boolean tableISNotNull = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			String tableISExitStr = "select count(*) as c from sqlite_master where type='table' and name='"
					+ Gailv_tablename + "'";
			Cursor m_cursors = db.rawQuery(tableISExitStr, null);
			if (m_cursors.moveToNext()) {
				int count = m_cursors.getInt(0);
				if (count > 0) {
					tableISNotNull = true;
				}
			}
			m_cursors.close();
			db.close();
		} catch (Exception e) {
		}
		return tableISNotNull;
	}

	public void insertlogic(String[] index, int[] values) {
		// Pairs index[i] with values[i] for every name in index, so values needs at least
		// index.length entries; each int is stored as its decimal text. There is no duplicate
		// check, so inserting the same type twice gives two rows.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		for (int i = 0; i < index.length; i++) {
			cv.put(index[i], values[i] + "");
		}

		db.insert(Gailv_tablename, null, cv);
		cv.clear();
		db.close();
	}


	public int[] QuerymotianlunDetail(String index) {
		// Returns null when the table is missing or no row has this type; otherwise parses columns
		// 1 to 12 of the first row the cursor yields into a 12-element array, leaving out the type
		// column. With duplicate types, which row comes first is left to SQLite since the query
		// has no ordering.
		int[] result;
		boolean tableISNotNull = logictableExit_YesOr();
		if (tableISNotNull) {
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursors = db.query(Gailv_tablename, null,
					StaticDataInfor.motianlunDetail[0] + "=?",
					new String[] { index }, null, null, null, null);
			result = null;
			if (cursors.getCount() < 1) {
			} else {
				if (cursors.moveToNext()) {
					result = new int[] {
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[1]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[2]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[3]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[4]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[5]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[6]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[7]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[8]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[9]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[10]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[11]))),
							Integer.parseInt(cursors
									.getString(cursors
											.getColumnIndex(StaticDataInfor.motianlunDetail[12]))), };
				}
			}
			cursors.close();
			db.close();
		} else {
			result = null;
		}
		return result;

	}

}
