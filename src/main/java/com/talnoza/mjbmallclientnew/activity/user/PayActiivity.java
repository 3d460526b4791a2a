/*
 * Starts a wallet top-up. The pay button works only when the checkbox is ticked; initJSON then
 * sends the typed amount with the user's id and token to CommonWeb and shows the reply in a toast.
 * On status "10" it hands the returned money to MainActivityzfb.pay.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.Entity.UserStartPay;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import mjbzfb.MainActivityzfb;

/*
 * 支付
 */
public class PayActiivity extends Activity {
    private ImageView headphoto;
    private EditText etpay;
    private Button btnpay;
    private CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpay_wallet);
        initView();

    }

    private void initView(){
        headphoto= (ImageView) findViewById(R.id.user_photo_head);
        etpay= (EditText) findViewById(R.id.user_paysum);
        btnpay= (Button) findViewById(R.id.btn_startpay);
        checkbox= (CheckBox) findViewById(R.id.user_checkbox);
        btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without the tick nothing is sent, and a toast asks the user to choose a recharge
                // method.
                if (checkbox.isChecked()){
                    initJSON();
                }else{
                    Toast.makeText(PayActiivity.this,"请选择充值方式",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 提交用户id、用户token、类型"1"和输入的金额，状态为"10"时调起支付
     */
    private void initJSON(){
        CommonWeb commonweb = new CommonWeb(this);
        User user = AppApplication.getApp().readUser();
        // The header photo is set only here, so it stays unset until the first pay click with the
        // box ticked.
        CommonUtil.createPhoto(headphoto, user);
        // The amount goes out as the raw text in the field; this method does no parsing.
        commonweb.createStartpay(user.getId(), user.getToken(), "1", etpay.getText().toString(), new DataListener<UserStartPay>() {
            @Override
            public void onSuccess(UserStartPay data) {
                Log.i("TASSSSS",data.toString());
                Toast.makeText(PayActiivity.this,data.toString(), Toast.LENGTH_SHORT).show();

                // Any other status ends with the toast only. The returned money is passed for both
                // amount arguments of pay.
                if (data.getStatus().equals("10")){
                    MainActivityzfb mainzfb=new MainActivityzfb();
                    mainzfb.pay("示例商城个人钱包",data.getMoney(),data.getMoney());
                }
            }
        });
    }
}
