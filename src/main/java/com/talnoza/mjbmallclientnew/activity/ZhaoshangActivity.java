/*
 * Shows the activity_zhaoshang layout and, when btn_zs is tapped, opens ZSxiangqingActivity and
 * closes itself.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talnoza.mjbmallclientnew.R;

/**
 * Description : 招商管理
 */

public class ZhaoshangActivity extends Activity {
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaoshang);
        btn = (Button) findViewById(R.id.btn_zs);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhaoshangActivity.this,ZSxiangqingActivity.class);
                startActivity(intent);
                // Calling finish after startActivity removes this screen from the back stack, so
                // pressing back from the new screen doesn't return here.
                finish();
            }
        });
    }
}
