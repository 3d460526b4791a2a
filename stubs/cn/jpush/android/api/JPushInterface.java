// Stand-in for the JPush SDK (push service): no push service here, so every call does nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    // No push service registers the tags, so no result is ever reported.
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
    }
}
