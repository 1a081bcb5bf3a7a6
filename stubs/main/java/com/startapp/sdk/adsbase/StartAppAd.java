package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK's ads: showing one only logs that it was shown.
 */
public class StartAppAd {
    public static void disableSplash() {
        Log.i("StartAppAd", "splash disabled");
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "ad shown");
    }
}
