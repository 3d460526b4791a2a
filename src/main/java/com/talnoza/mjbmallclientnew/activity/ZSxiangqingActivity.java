/*
 * Screen with no state: it shows its layout and closes on the back button.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talnoza.mjbmallclientnew.R;

// 招商详情: static merchant-recruitment text.
public class ZSxiangqingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsxiangqing);
        // Back is the only control wired here.
        findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
