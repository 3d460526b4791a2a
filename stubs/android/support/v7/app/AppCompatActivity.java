// Stand-in for support-v7 AppCompatActivity (appcompat): the app uses only what support-v4's FragmentActivity gives.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
