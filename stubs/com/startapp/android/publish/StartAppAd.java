/*
 * Logs each call as "<call> for <context class>" under the tag StartAppAd.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK: it shows no ad and uses no network, and only logs each call
 * with the activity that made it.
 */
public class StartAppAd {
    private static final String TAG = "StartAppAd";
    private final String owner;

    public StartAppAd(Context context) {
        owner = context.getClass().getSimpleName();
    }

    private void log(String call) {
        Log.i(TAG, call + " for " + owner);
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onBackPressed() {
        log("onBackPressed");
    }

    public void showAd() {
        log("showAd");
    }

    public void loadAd() {
        log("loadAd");
    }
}
