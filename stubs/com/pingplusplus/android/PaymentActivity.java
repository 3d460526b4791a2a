// Stand-in for the Ping++ payment SDK (billing): takes no payment; answers pay_result "cancel" unless a test set another answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    // Only a test sets this ("success", "fail", "invalid"); the app always gets "cancel".
    public static String answer = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", answer);
        setResult(RESULT_OK, result);
        finish();
    }
}
