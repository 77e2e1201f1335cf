// Stand-in for the Google Mobile Ads SDK (see MobileAds): InterstitialAd calls onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
