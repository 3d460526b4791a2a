/*
 * Receives Android broadcasts, but onReceive ignores both the context and the intent and does
 * nothing.
 */
package com.talnoza.mjbmallclientnew.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewMessageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
    }

}
