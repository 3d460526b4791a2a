/*
 * Displays the activity_tixian layout and nothing more; it binds no views, reads no extras and
 * sets no listeners.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talnoza.mjbmallclientnew.R;

public class TiXianActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
    }
}
