// Stand-in for Unity Monetization (see UnityMonetization): a blank ad that starts and ends at once.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    public ShowAdPlacementContent(String placementId) {
        super(placementId);
    }

    @Override
    public String getType() {
        return "SHOW_AD";
    }

    /**
     * show only logs and reports start and completion at once, unlike Unity, which first plays an
     * ad.
     */
    public void show(Activity activity, IShowAdListener listener) {
        Log.i("UnityMonetization", "shown: " + placementId);
        if (listener != null) {
            listener.onAdStarted(placementId);
            listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
        }
    }
}
