// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a network that fills every
// request at once with a blank ad that closes at once. Only the members BodyScanner calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
