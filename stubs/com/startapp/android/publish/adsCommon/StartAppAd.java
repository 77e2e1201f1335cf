// Stand-in for the StartApp SDK (see StartAppSDK): showAd logs a blank ad; there is no splash and
// no return ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "shown");
    }

    public static void onBackPressed(Context context) {
    }
}
