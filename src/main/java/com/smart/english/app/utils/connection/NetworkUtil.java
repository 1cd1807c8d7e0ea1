/*
 * Tells whether the device has an active network that is fully connected, as reported by
 * ConnectivityManager.
 */
package com.smart.english.app.utils.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, without throwing, and also false for a
        // network still connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
