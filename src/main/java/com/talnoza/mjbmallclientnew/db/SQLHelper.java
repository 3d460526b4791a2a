/*
 * Opens channel.db and creates the channel table on first use; ChannelDao does the reads and
 * writes.
 */
package com.talnoza.mjbmallclientnew.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The channel database: one row per home/category channel, selected 1 for the user's grid, 0 for the others. */
public class SQLHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "channel.db";
	public static final int VERSION = 1;
	public static final String TABLE_CHANNEL = "channel";

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String IMAGEID = "imageId";
	public static final String ORDERID = "orderId";
	public static final String SELECTED = "selected";

	private Context context;

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the autoincrement key, separate from the channel's own id column. That column is
		// not unique, so inserting the same channel twice leaves two rows.
		String sql = "create table if not exists " + TABLE_CHANNEL
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , name TEXT , imageId INTEGER , orderId INTEGER , selected INTEGER)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Because the create uses if not exists, an upgrade leaves an existing table and its rows
		// unchanged.
		onCreate(db);
	}

}
