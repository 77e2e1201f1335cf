// Stand-in for the Unity Ads SDK, which no registry here serves: only the finish state it reports.
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState {
        COMPLETED
    }
}
