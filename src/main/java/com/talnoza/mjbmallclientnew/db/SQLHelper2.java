/*
 * Reads category lists from the "mjb.db" SQLite file: primaryCategory rows for the top level, and
 * secondaryCategory rows filtered by their primary code. onCreate and onUpgrade are empty, so this
 * helper creates no tables and the queries depend on the tables already being in the file. Both
 * readers open the database lazily through openDatabase and keep the handle in a field for later
 * calls.
 */
package com.talnoza.mjbmallclientnew.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHelper2 extends SQLiteOpenHelper {

	public static final String DB_NAME = "mjb.db";
	public static final int VERSION = 1;
	public static final String TABLE_1 = "primaryCategory";
	public static final String ID = "id";
	public static final String CODE = "code";
	public static final String CLASS = "class";
	private SQLiteDatabase db;
	public static final String PRIMARYCODE = "primarycode";
	public static final String TABLE_2 = "secondaryCategory";

	public SQLHelper2(Context context) {
		this(context, DB_NAME, null, VERSION);
	}

	public SQLHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory,
					  int version) {
		super(context, name, factory, version);
	}

	public SQLHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory,
					  int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	private void openDatabase() {
		if (db == null) {
			// Opens the database only on the first call; later calls reuse the cached handle
			// instead of reopening it.
			db = getWritableDatabase();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public ArrayList<com.talnoza.mjbmallclientnew.Entity.Class> getPrimaryList() {
		openDatabase();
		ArrayList<com.talnoza.mjbmallclientnew.Entity.Class> list = new ArrayList<com.talnoza.mjbmallclientnew.Entity.Class>();
		// Returns every primary row, unfiltered and unsorted, in the order SQLite yields them.
		Cursor cursor = db.query(TABLE_1, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			com.talnoza.mjbmallclientnew.Entity.Class bean = new com.talnoza.mjbmallclientnew.Entity.Class();
			// The code column fills the bean's code and the class column fills its name.
			bean.setCode(cursor.getString(cursor.getColumnIndex(CODE)));
			bean.setName(cursor.getString(cursor.getColumnIndex(CLASS)));
			list.add(bean);
		}

		return list;
	}

	public ArrayList<com.talnoza.mjbmallclientnew.Entity.Class> getSecondaryList(String primaryCode) {
		openDatabase();
		// primaryCode is joined straight into the SQL text, so a non-numeric code has to carry its
		// own quotes to match.
		Cursor cursor = db.query(TABLE_2, null, PRIMARYCODE + "=" + primaryCode, null,null, null, null);
		ArrayList<com.talnoza.mjbmallclientnew.Entity.Class> list = new ArrayList<com.talnoza.mjbmallclientnew.Entity.Class>();
		while (cursor.moveToNext()) {
			com.talnoza.mjbmallclientnew.Entity.Class bean = new com.talnoza.mjbmallclientnew.Entity.Class();
			bean.setCode(cursor.getString(cursor.getColumnIndex(CODE)));
			bean.setName(cursor.getString(cursor.getColumnIndex(CLASS)));
			// Only secondary entries get a primary code; beans from getPrimaryList leave it unset.
			bean.setPrimaryCode(cursor.getString(cursor.getColumnIndex(PRIMARYCODE)));
			list.add(bean);
		}

		return list;
	}

}
