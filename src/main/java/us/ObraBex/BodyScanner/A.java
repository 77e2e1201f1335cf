package us.ObraBex.BodyScanner;

/**
 * Holds the fixed IDs and the time threshold that the activities read; every ad and analytics call
 * compares against or passes these values.
 */
public class A {
    /**
     * Epoch milliseconds; the activities show ads only while System.currentTimeMillis() is greater
     * than this.
     */
    public static final long time = 1591686000000L;


    public static final String admobID = "YOUR_ADMOB_APP_ID";
    public static final String admobAdsID = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String admobAdsID3Dollars = "YOUR_ADMOB_AD_UNIT_ID_3_DOLLARS";
    public static final String admobAdsID5Dollars = "YOUR_ADMOB_AD_UNIT_ID_5_DOLLARS";

    public static final String flurryID = "YOUR_FLURRY_API_KEY";

    public static final String startapp = "YOUR_STARTAPP_APP_ID";

    public static final String unityID = "YOUR_UNITY_GAME_ID";
}
