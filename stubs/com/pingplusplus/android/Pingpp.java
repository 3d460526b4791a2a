// Stand-in for the Ping++ payment SDK (billing): the request code the app starts PaymentActivity with.
package com.pingplusplus.android;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 10086;
}
