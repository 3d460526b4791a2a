// Stand-in for the app's Alipay helper (billing): takes no payment; pay() answers cancelled with a Toast unless a test set paid.
package mjbzfb;

import android.widget.Toast;

import com.talnoza.mjbmallclientnew.app.AppApplication;

public class MainActivityzfb {

    // Only a test sets this; the app always gets "cancelled".
    public static boolean paid = false;

    public void pay(String subject, String body, String price) {
        Toast.makeText(AppApplication.getContext(), paid ? "支付成功" : "支付已取消", Toast.LENGTH_SHORT).show();
    }
}
