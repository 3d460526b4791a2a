// Stand-in for ShareSDK (social sharing): no share service here, so initialising does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
