/*
 * Receives broadcasts and, on each one, asks NetworkUtil whether the device currently has a
 * network connection.
 */
package com.smart.english.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.english.app.utils.connection.NetworkUtil;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkConnected(context)) {
        }
    }
}
