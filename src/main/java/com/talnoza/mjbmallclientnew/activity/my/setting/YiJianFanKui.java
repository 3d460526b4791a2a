/*
 * Sends user feedback: the send button is wired to this activity's onClick, which builds an
 * AdviceModel and passes it the text currently in the feedback field.
 */
package com.talnoza.mjbmallclientnew.activity.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.AdviceModel;

public class YiJianFanKui extends BaseActivity {

    private EditText et_fankui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        et_fankui = (EditText) findViewById(R.id.et_fankui);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yijianfankui;
    }

    @Override
    public void onClick(View v) {
        // Only btn_send is handled; the text is read at click time, so an empty field is passed as
        // an empty string.
        switch(v.getId()) {
            case R.id.btn_send:
                AdviceModel adviceModel = new AdviceModel(this);
                adviceModel.advice(et_fankui.getText().toString());
                break;
        }
    }
}
