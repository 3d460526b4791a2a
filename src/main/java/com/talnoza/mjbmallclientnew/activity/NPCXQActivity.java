/*
 * Shows the acticity_npc_dingdan layout as a plain Activity, with no data loading or event
 * handling of its own.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talnoza.mjbmallclientnew.R;

public class NPCXQActivity extends Activity {
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.acticity_npc_dingdan);

    }
}
