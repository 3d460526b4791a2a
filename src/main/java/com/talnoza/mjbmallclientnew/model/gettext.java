/*
 * Runs one parameterised query on the area database and returns each matching row as a map with
 * id, name and parent_id keys, sorted by id. The database is opened for the call and closed before
 * returning.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads rows (id, name, parent_id) of the area database whose parent_id is the given id. */
public class gettext {

    private Context context;

    public gettext(Context context) {
        this.context = context;
    }

    /**
     * args must hold exactly one value, the parent id, which is bound to the single placeholder.
     */
    public List<Map<String, String>> getquestionMap(String[] args) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = new getsqldatabase(context).opensqlDatabase();
        Cursor cursor = db.rawQuery("select id, name, parent_id from area where parent_id = ? order by id", args);
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", cursor.getString(0));
            map.put("name", cursor.getString(1));
            map.put("parent_id", cursor.getString(2));
            list.add(map);
        }
        cursor.close();
        db.close();
        return list;
    }

    public List<Map<String, String>> getquestiontwo(String[] args) {
        // Same query and result as getquestionMap.
        return getquestionMap(args);
    }
}
