/*
 * Opens a read-write SQLite database at filesDir/mycity/citys.db, first copying it out of the raw
 * resource new_citys if the file is not there yet. Each call to opensqlDatabase opens a new
 * handle, which the caller owns and should close.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talnoza.mjbmallclientnew.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class getsqldatabase {
    private Context context;


    private String sdpath;

    private String filename = "citys.db";

    public getsqldatabase(Context context) {
        this.context = context;
        // The path is built once, under the app's internal files directory.
        this.sdpath = context.getFilesDir().getAbsolutePath() + "/mycity";
    }


    public SQLiteDatabase opensqlDatabase() {
        Log.e("系统路径", sdpath);
        File file = new File(sdpath);
        if (!file.exists()) {
            // mkdir creates only the last level, which is enough because getFilesDir already
            // exists.
            file.mkdir();
        }
        String databasefilename = sdpath.trim() + "/" + filename.trim();
        Log.e("系统路径", databasefilename);
        File databaseFile = new File(databasefilename);
        Log.e("系统路径", databaseFile.getAbsolutePath());
        // Copy the bundled city database out of the raw resources on first use
        if (!databaseFile.exists()) {
            try {
                Log.e("系统路径", "1");
                InputStream is = context.getResources().openRawResource(R.raw.new_citys);
                Log.e("系统路径", "2");
                FileOutputStream fos = new FileOutputStream(databasefilename);
                // Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop.
                byte[] buff = new byte[8192];
                int byteCount = 0;
                Log.e("系统路径", "3");
                while ((byteCount = is.read(buff)) > 0) {
                    fos.write(buff, 0, byteCount);
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                Log.i("info", "无法复制");
                // Deletes a partly written file so the next call retries the copy instead of
                // opening a truncated database.
                databaseFile.delete();
                e.printStackTrace();
            }
        }
        Log.i("filepath", " " + databaseFile);
        // Runs even after a failed copy; without CREATE_IF_NECESSARY, openDatabase throws
        // SQLiteException when the file is still missing.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(databasefilename, null, SQLiteDatabase.OPEN_READWRITE);
        return database;
    }

}
