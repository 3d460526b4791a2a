/*
 * Wraps insert, update, delete and query on the channel table of the shared SQLHelper, opening the
 * database for each call and closing it afterwards. Writes report success as a boolean, and
 * queries return each row as a map from column name to string. Any exception is swallowed, so
 * callers see false, an empty list or an empty map.
 */
package com.talnoza.mjbmallclientnew.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.db.SQLHelper;
import com.talnoza.mjbmallclientnew.interfaces.ChannelDaoInface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stores ChannelItem rows in the channel table; rows come back as column name to string value. */
public class ChannelDao implements ChannelDaoInface {
	private SQLHelper helper = null;

	public ChannelDao(Context context) {
		// The context argument is not used; the helper comes from AppApplication, so every
		// ChannelDao shares one SQLHelper.
		helper = AppApplication.getApp().getSQLHelper();
	}

	@Override
	public boolean addCache(ChannelItem item) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper.ID, item.getId());
			v.put(SQLHelper.NAME, item.getName());
			v.put(SQLHelper.IMAGEID, item.getImageId());
			v.put(SQLHelper.ORDERID, item.getOrderId());
			v.put(SQLHelper.SELECTED, item.getSelected());
			long id = db.insert(SQLHelper.TABLE_CHANNEL, null, v);
			// insert returns -1 when the row could not be written, so only a real row id gives
			// true.
			flag = id != -1;
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean deleteCache(String whereClause, String[] whereArgs) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			int count = db.delete(SQLHelper.TABLE_CHANNEL, whereClause, whereArgs);
			// True only when at least one row matched; a null whereClause deletes every row.
			flag = count > 0;
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean updateCache(ContentValues values, String whereClause, String[] whereArgs) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			int count = db.update(SQLHelper.TABLE_CHANNEL, values, whereClause, whereArgs);
			flag = count > 0;
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public Map<String, String> viewCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = listCache(selection, selectionArgs);
		// When several rows match, the last one the query returned is used. No match gives an
		// empty map rather than null.
		return list.isEmpty() ? new HashMap<String, String>() : list.get(list.size() - 1);
	}

	@Override
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.query(false, SQLHelper.TABLE_CHANNEL, null, selection,
					selectionArgs, null, null, null, null);
			int cols_len = cursor.getColumnCount();
			// Every column is read as a string, so numeric fields such as imageId come back as
			// text, for example 5 as "5".
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < cols_len; i++) {
					String cols_values = cursor.getString(i);
					// Null cells become empty strings, so every column name of the table appears
					// as a key in each row map.
					map.put(cursor.getColumnName(i), cols_values == null ? "" : cols_values);
				}
				list.add(map);
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	@Override
	public void clearFeedTable() {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.delete(SQLHelper.TABLE_CHANNEL, null, null);
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
}
