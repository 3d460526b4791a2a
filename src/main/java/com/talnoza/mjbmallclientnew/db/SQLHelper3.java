/*
 * Defines the "npclist.db" SQLite database used by ChannelDao3: four tables with the same shape,
 * one per record kind, and the column-name constants the DAO uses to build its rows. onCreate
 * creates all four tables and onUpgrade runs it again.
 */
package com.talnoza.mjbmallclientnew.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类
 */
public class SQLHelper3 extends SQLiteOpenHelper {

	public static final String DB_NAME = "npclist.db";
	public static final int VERSION = 1;
	public static final String TABLE_1 = "jiangli_sys";
	public static final String TABLE_2 = "fenxiang_sys";
	public static final String TABLE_3 = "dingdan_sys";
	public static final String TABLE_4 = "qita_sys";

	public static final String ID = "id";
	public static final String QUARRY = "quarry";
	public static final String FLAG = "flag";
	public static final String INQUIRY = "inquiry";
	public static final String MONEY = "money";
	public static final String STANDBY = "standby";
	public static final String CONTENT = "content";

	private Context context;

	private SQLiteDatabase db;

	public SQLHelper3(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}


	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each table is keyed by its own autoincrement _id. The id column is a plain INTEGER with
		// no unique constraint, and the remaining columns are TEXT.
		String sql = "create table if not exists " + TABLE_1
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , quarry TEXT , flag TEXT , inquiry TEXT , money TEXT , standby TEXT ,content TEXT)";
		db.execSQL(sql);
		String sql1 = "create table if not exists " + TABLE_2
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , quarry TEXT , flag TEXT , inquiry TEXT , money TEXT , standby TEXT ,content TEXT)";
		db.execSQL(sql1);
		String sql2 = "create table if not exists " + TABLE_3
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , quarry TEXT , flag TEXT , inquiry TEXT , money TEXT , standby TEXT ,content TEXT)";
		db.execSQL(sql2);
		String sql3 = "create table if not exists " + TABLE_4
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , quarry TEXT , flag TEXT , inquiry TEXT , money TEXT , standby TEXT ,content TEXT)";
		db.execSQL(sql3);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every create statement uses "if not exists", so an upgrade only adds tables that are
		// missing; existing tables keep their columns and rows.
		onCreate(db);
	}

}
