/*
 * Stand-in for Facebook's AppEventsLogger (an ad and analytics service): every event is written
 * to the Android log under the tag "AppEventsLogger" instead of being sent anywhere.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }
}
