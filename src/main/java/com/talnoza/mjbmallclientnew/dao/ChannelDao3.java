/*
 * Caches reward records of four kinds in the SQLite database behind the shared SQLHelper3, one
 * table per kind. The addCache and updateCache overloads choose the table by the bean type, while
 * the three-argument listCache chooses it by a string key. The add, update, delete and query
 * methods each get the database from the helper, do one operation, and close it in finally, so no
 * connection is held between calls and the next call reopens it. Exceptions are caught and show up
 * only in the result: false for writes, an empty map or list for reads. deleteCache and viewCache
 * touch only the jiangli table.
 */
package com.talnoza.mjbmallclientnew.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talnoza.mjbmallclientnew.Entity.NPCITEM;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.db.SQLHelper3;
import com.talnoza.mjbmallclientnew.interfaces.NPCDaoInface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDao3 implements NPCDaoInface {
	/**
	 * Helper taken from the application object, so every instance of this class reads and writes
	 * the same database file.
	 */
	private SQLHelper3 helper = null;

	public ChannelDao3(Context context) {
		// The context argument is not used; the helper always comes from AppApplication.
		helper = AppApplication.getApp().getSQLHelper3();
	}

	@Override
	public void clearFeedTable() {
	}

	private void revertSeq() {
	}

	@Override
	public List<Map<String, String>> listCache(String selection,
			String[] selectionArgs) {

		return null;
	}

	@Override
	public boolean addCache(NPCITEM.JiangliBean ent) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {

			// Seven bean fields are copied into their columns. The table has its own autoincrement
			// _id key and id is not unique, so adding the same bean twice stores two rows.
			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			// insert returns the new row id, or -1 when the row could not be written, so only -1
			// makes the result false. An exception thrown before or during the insert also leaves
			// flag false.
			long id = db.insert(SQLHelper3.TABLE_1, null, v);
			if (id != -1) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			// db is still null if getWritableDatabase threw, hence the check before closing.
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean addCache(NPCITEM.DingdanBean ent) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {

			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			// Same steps as the JiangliBean overload, but DingdanBean rows go to TABLE_3, the
			// table listCache reads for the key "dingdan".
			long id = db.insert(SQLHelper3.TABLE_3, null, v);
			if (id != -1) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean addCache(NPCITEM.FenxiangBean ent) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {

			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			// FenxiangBean rows go to TABLE_2, the "fenxiang" table, so the table numbers do not
			// follow the order of these overloads.
			long id = db.insert(SQLHelper3.TABLE_2, null, v);
			if (id != -1) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean addCache(NPCITEM.QitaBean ent) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {

			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			// QitaBean rows go to TABLE_4, the "qita" table.
			long id = db.insert(SQLHelper3.TABLE_4, null, v);
			if (id != -1) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/***
	 * 更新
	 */
	@Override
	public boolean updateCache(NPCITEM.JiangliBean ent, String whereClause, String[] whereArgs) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			// id is written as well, so every matched row takes the bean's id, even a row that was
			// found by another column.
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			// update returns the number of rows changed, so a where clause that matches nothing
			// gives false even though no error occurred. A null whereClause updates every row in
			// the table.
			int count = db.update(SQLHelper3.TABLE_1, v, whereClause, whereArgs);
			if (count > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean updateCache(NPCITEM.DingdanBean ent, String whereClause, String[] whereArgs) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			int count = db.update(SQLHelper3.TABLE_3, v, whereClause, whereArgs);
			if (count > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean updateCache(NPCITEM.FenxiangBean ent, String whereClause, String[] whereArgs) {

		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			int count = db.update(SQLHelper3.TABLE_2, v, whereClause, whereArgs);
			if (count > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean updateCache(NPCITEM.QitaBean ent, String whereClause, String[] whereArgs) {

		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues v = new ContentValues();
			v.put(SQLHelper3.MONEY, ent.getMoney());
			v.put(SQLHelper3.CONTENT, ent.getContent());
			v.put(SQLHelper3.ID, ent.getId());
			v.put(SQLHelper3.FLAG, ent.getFlag());
			v.put(SQLHelper3.QUARRY, ent.getQuarry());
			v.put(SQLHelper3.INQUIRY, ent.getInquiry());
			v.put(SQLHelper3.STANDBY, ent.getStandby());
			int count = db.update(SQLHelper3.TABLE_4, v, whereClause, whereArgs);
			if (count > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * 删除
	 */
	@Override
	public boolean deleteCache(String whereClause, String[] whereArgs) {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Deletes only from TABLE_1, so rows in the other three tables cannot be removed here.
			// With a null whereClause every row is removed, but SQLiteDatabase then reports 0 and
			// the result is false. Passing "1" as the clause removes all rows and returns the real
			// count.
			int count = db.delete(SQLHelper3.TABLE_1, whereClause, whereArgs);
			if (count > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/***
	 * 查看一条记录
	 */
	@Override
	public Map<String, String> viewCache(String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = null;
		Map<String, String> map = new HashMap<String, String>();
		try {
			db = helper.getReadableDatabase();
			// Distinct query over all columns of TABLE_1. Every row is read into the same map, so
			// when several rows match, each later row overwrites the earlier values and the map
			// ends up holding the last row. No match gives an empty map.
			Cursor cursor = db.query(true, SQLHelper3.TABLE_1, null, selection,
					selectionArgs, null, null, null, null);
			String cols_name, cols_values;
			int cols_len = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				for (int i = 0; i < cols_len; i++) {
					cols_name = cursor.getColumnName(i);
					cols_values = cursor.getString(cursor
							.getColumnIndex(cols_name));
					// Null column values become empty strings, so callers can read any column
					// without a null check. The keys are the table's column names, including _id.
					if (cols_values == null) {
						cols_values = "";
					}
					map.put(cols_name, cols_values);
				}
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return map;
	}

	@Override
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs,String flag) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = null;
		try {
			Cursor cursor = null;
			db = helper.getReadableDatabase();
			// A switch on a String throws NullPointerException for a null flag. An unknown flag
			// leaves cursor null, which fails at getColumnCount. Both cases are caught and return
			// an empty list.
			switch (flag){
				case "jiangli":
					cursor = db.query(false, SQLHelper3.TABLE_1, null, selection,
							selectionArgs, null, null, null, null);
					break;
				case "fenxiang":
					cursor = db.query(false, SQLHelper3.TABLE_2, null, selection,
							selectionArgs, null, null, null, null);
					break;
				case "dingdan":
					cursor = db.query(false, SQLHelper3.TABLE_3, null, selection,
							selectionArgs, null, null, null, null);
					break;
				case "qita":
					cursor = db.query(false, SQLHelper3.TABLE_4, null, selection,
							selectionArgs, null, null, null, null);
					break;

			}

			String cols_name, cols_values;
			int cols_len = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				// A fresh map for each row, unlike viewCache, so the list keeps one entry per
				// matching row in cursor order. For example, three matches give three maps, each
				// keyed by _id, id, quarry, flag, inquiry, money, standby and content.
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < cols_len; i++) {
					cols_name = cursor.getColumnName(i);
					cols_values = cursor.getString(cursor
							.getColumnIndex(cols_name));
					if (cols_values == null) {
						cols_values = "";
					}
					map.put(cols_name, cols_values);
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

}
