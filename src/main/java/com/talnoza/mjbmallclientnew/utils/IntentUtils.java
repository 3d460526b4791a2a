/*
 * Keeps the Context given at construction and uses it to start the system wireless settings screen
 * when setNetwork is called.
 */
package com.talnoza.mjbmallclientnew.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Opens system screens. */
public class IntentUtils {

    private Context context;

    public IntentUtils(Context context) {
        this.context = context;
    }

    public void setNetwork() {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
