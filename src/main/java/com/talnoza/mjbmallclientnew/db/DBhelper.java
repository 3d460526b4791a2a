/*
 * Looks up children in the bundled area table by parent id. Provinces are the rows under parent 1,
 * and cities and districts are the rows under the code the caller passes. Each call opens the
 * database through getsqldatabase, maps id and name into Area objects in id order, and closes it
 * before returning.
 */
package com.talnoza.mjbmallclientnew.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talnoza.mjbmallclientnew.Entity.Area;
import com.talnoza.mjbmallclientnew.model.getsqldatabase;

import java.util.ArrayList;

/** Reads the area database (R.raw.new_citys, table area(id, name, parent_id)); provinces have parent_id "1". */
public class DBhelper {

    private Context context;

    public DBhelper(Context context) {
        this.context = context;
    }

    public ArrayList<Area> getProvince() {
        return getChildren("1");
    }

    public ArrayList<Area> getCity(String pcode) {
        return getChildren(pcode);
    }

    public ArrayList<Area> getDistrict(String pcode) {
        // Same query as getCity; the level depends only on which parent code is passed.
        return getChildren(pcode);
    }

    private ArrayList<Area> getChildren(String pcode) {
        ArrayList<Area> list = new ArrayList<Area>();
        SQLiteDatabase db = new getsqldatabase(context).opensqlDatabase();
        Cursor cursor = db.rawQuery("select id, name from area where parent_id = ? order by id", new String[]{pcode});
        while (cursor.moveToNext()) {
            Area area = new Area();
            area.setCode(cursor.getString(0));
            area.setName(cursor.getString(1));
            list.add(area);
        }
        cursor.close();
        db.close();
        return list;
    }
}
