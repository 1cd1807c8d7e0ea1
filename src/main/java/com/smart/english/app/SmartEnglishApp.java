/*
 * Sets up app-wide libraries when the process starts, and offers static helpers for today's date
 * text, locale-aware number text and analytics screen events.
 */
package com.smart.english.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SmartEnglishApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    // Realm has to be initialised before any Realm instance is opened, so it runs at process
    // start, before any activity.
    Realm.init(this);
      // Sets the default font for views inflated through a Calligraphy-wrapped context; an
      // activity gets it only if it wraps its base context, as ContentDetailActivity does in
      // attachBaseContext.
      CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
              .setDefaultFontPath("fonts/OpenSans-Regular.ttf")
              .setFontAttrId(R.attr.fontPath)
              .build()
      );
  }
  public static String checkTodayDate(){
    // Locale.US keeps the digits Western whatever the device language: a four-digit year, then
    // two-digit month and day, joined by hyphens.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    return format.format(new Date());
  }
  public static String changeNumberFormat(int number){
    // Uses the default locale's grouping, so 12345 becomes "12,345" in an English locale.
    NumberFormat nf = NumberFormat.getInstance();
    return nf.format(number);
  }
  public static void recordScreenView(Context context, String pageClassName, String pageName) {
    Bundle bundle = new Bundle();
    // Logged as a SELECT_CONTENT event, with the class name as item id and the page name as
    // content type.
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, pageClassName);
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, pageName);
    FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
  }
}
