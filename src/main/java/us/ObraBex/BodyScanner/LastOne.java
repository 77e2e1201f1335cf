package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Result screen that shows the finished photo from the "uri" extra and offers share, save and
 * home, with interstitial ads layered on these actions.
 */
public class LastOne extends Activity {

    ImageView photo;
    Context context = this;
    Uri myUri;
    TextView share, save, home;
    SharedPreferences prefs;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    Activity activity = this;

    /**
     * Shows at most one ad, trying sources in a fixed order: the first AdMob unit, the second
     * AdMob unit, the Unity "video" placement, the third AdMob unit, and StartApp as the last
     * resort. Nothing is shown before A.time.
     */
    private void ads() {
        if (System.currentTimeMillis() > A.time) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else if (mInterstitialAd2.isLoaded()) {
                mInterstitialAd2.show();
            } else if (UnityMonetization.isReady("video")) {
                PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                // Only SHOW_AD placement content can be cast to ShowAdPlacementContent; other
                // types are skipped and no further source is tried.
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    // A null listener here means nothing reacts when the ad ends, unlike the
                    // back-press path.
                    ((ShowAdPlacementContent) placementContent).show(this, null);
                }
            } else if (mInterstitialAd3.isLoaded()) {
                mInterstitialAd3.show();
            } else {
                StartAppAd.showAd(activity);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before A.time this method neither shows an ad nor calls super, so back does not leave
        // the screen.
        if (System.currentTimeMillis() > A.time) {

            if (mInterstitialAd.isLoaded()) {
                // Replaces the reload listener set in onCreate, so this unit is not reloaded after
                // this close; the activity finishes instead.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
                mInterstitialAd.show();
            } else if (mInterstitialAd2.isLoaded()) {
                mInterstitialAd2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
                mInterstitialAd2.show();
            } else if (UnityMonetization.isReady("video")) {
                PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ((ShowAdPlacementContent) placementContent).show(this, new IShowAdListener() {
                        @Override
                        public void onAdStarted(String s) {

                        }

                        @Override
                        public void onAdFinished(String s, UnityAds.FinishState finishState) {

                            // Finishes on every finish state, including skipped or errored, so
                            // back always leaves once a Unity ad ends.
                            finish();

                        }
                    });
                } else {
                    super.onBackPressed();
                }
            } else if (mInterstitialAd3.isLoaded()) {
                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
                mInterstitialAd3.show();
            } else {
                // Only this fallback runs the default back behaviour right away; every other
                // branch defers finish() until its ad closes.
                StartAppAd.onBackPressed(this);
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


            // All three units load at creation so that ads() and onBackPressed() can check
            // isLoaded() without a null check.
            MobileAds.initialize(this, A.admobID);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(A.admobAdsID5Dollars);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Requests a new ad after each close so the unit is loaded again for the next show.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

            mInterstitialAd2 = new InterstitialAd(this);
            mInterstitialAd2.setAdUnitId(A.admobAdsID3Dollars);
            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            mInterstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                }
            });

            mInterstitialAd3 = new InterstitialAd(this);
            mInterstitialAd3.setAdUnitId(A.admobAdsID);
            mInterstitialAd3.loadAd(new AdRequest.Builder().build());
            mInterstitialAd3.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    mInterstitialAd3.loadAd(new AdRequest.Builder().build());
                }
            });


            UnityMonetization.initialize(this, A.unityID, null, false);


            new
                    FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .build(this, A.flurryID);


            StartAppSDK.init(this, A.startapp, false); // set your app id and false for disabled return ad

            StartAppAd.disableSplash(); // not show splash screen


        // Sets a VM policy with no checks, replacing any stricter policy already set in the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.lastone);

        photo = findViewById(R.id.www);

        // Throws if the activity was started without extras; the caller must pass "uri" as a
        // string.
        myUri = Uri.parse(getIntent().getExtras().getString("uri"));

        // fit() needs the ImageView's size, which Picasso waits for after layout.
        Picasso.with(this).load(myUri).fit().centerInside().into(photo);

        share = findViewById(R.id.vxfrfv);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ratingUrl = "http://play.google.com/store/apps/details?id="
                        + getPackageName();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpg");
                // Shares the same Uri that was loaded into the photo view, so the receiving app
                // must be able to read it.
                share.putExtra(Intent.EXTRA_STREAM, myUri);
                share.putExtra(Intent.EXTRA_SUBJECT, "Photo from "
                        + getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, ratingUrl);
                startActivity(Intent.createChooser(share, "Share image"));
                // The chooser is started first; the ad is shown over this activity while the
                // chooser opens.
                ads();
            }
        });

        save = findViewById(R.id.htdth);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button writes nothing to storage; it only shows an ad and the toast.
                ads();
                Toast.makeText(getApplicationContext(), "Photo saved",
                        Toast.LENGTH_LONG).show();
            }
        });
        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FirstView.class));
                finish();
            }
        });


        // Uses the same preferences file, named after the package, that SelectPhotoActivity reads
        // for "ads".
        prefs = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);
        // Until "rated" is true the rating dialog replaces the ad on every visit to this screen.
        if (!prefs.getBoolean("rated", false)) {
            // Show an Alert Dialog asking the user to rate this app on the
            // Android Market
            AlertDialog.Builder ald = new AlertDialog.Builder(context);
            // Not cancelable, so the user must press one of the two buttons.
            ald.setTitle("Rating").setCancelable(false).setMessage("Please rate " + getString(R.string.app_name)+" on Google Play");
            ald.setNegativeButton(android.R.string.no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ads();
                        }
                    });
            ald.setPositiveButton(android.R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // Yes button pressed. Go to the Market app
                            try {
                                Intent rateIntent = new Intent(
                                        Intent.ACTION_VIEW);
                                // NEW_TASK is added because the start goes through the stored
                                // context rather than directly from the activity call.
                                rateIntent
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                rateIntent.setData(Uri
                                        .parse("market://details?id="
                                                + context.getPackageName()));
                                context.startActivity(rateIntent);
                            } catch (Exception e) {
                                ads();
                            }
                            // "rated" is set even when opening the store failed, so the dialog
                            // never returns after a yes.
                            SharedPreferences.Editor editor = prefs
                                    .edit();
                            editor.putBoolean("rated", true);
                            // Apply the changes
                            editor.commit();
                        }
                    });
            ald.show();
        } else {
            ads();
        }

        // Runs on every creation of this screen, whichever dialog branch was taken.
        prefs.edit().putBoolean("first", false).commit(); //make value first time to false

    }
}
