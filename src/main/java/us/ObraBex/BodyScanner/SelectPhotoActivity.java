package us.ObraBex.BodyScanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Start screen for picking a photo source (camera or gallery), with four promo icons and a "more
 * apps" link.
 */
public class SelectPhotoActivity extends Activity {

    LinearLayout cam, gallery;
    private Context context = this;
    private ImageView moreApps, back;
    private SharedPreferences prefs;
    /**
     * Fixed at four slots to match the acc1 to acc4 views and the icon1 to icon4 extras.
     */
    private ImageView[] imgsViews = new ImageView[4];
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    Activity activity = this;

    /**
     * Same fallback order as in LastOne, but also skipped when the "ads" preference is false; a
     * missing key counts as true.
     */
    private void ads() {
        if (System.currentTimeMillis() > A.time) {
            if (getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE).getBoolean("ads", true)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                } else if (UnityMonetization.isReady("video")) {
                    PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ((ShowAdPlacementContent) placementContent).show(this, null);
                    }
                } else if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    StartAppAd.showAd(activity);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() > A.time) {

            if (mInterstitialAd.isLoaded()) {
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
                StartAppAd.onBackPressed(this);
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ad fields are created only after A.time; every ad call in this class is guarded by the
        // same check, so they are never read while null.
        if (System.currentTimeMillis() > A.time) {

            MobileAds.initialize(this, A.admobID);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(A.admobAdsID5Dollars);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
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

            if (System.currentTimeMillis() < A.time) {
                StartAppAd.disableSplash();
            } // not show splash screen


        }
        setContentView(R.layout.selectphotoview);


        cam = findViewById(R.id.take);
        gallery = findViewById(R.id.gallery);

        cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Camera and gallery open only after A.time and while "ads" is true; otherwise a
                // tap does nothing.
                if (System.currentTimeMillis() > A.time) {
                    if (getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE).getBoolean("ads", true)) {
                        // Runtime permissions exist from API 23, matching the check in
                        // hasPermissions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            if (!hasPermissions(context, perms)) {
                                // Request code 1 selects the camera route in
                                // onRequestPermissionsResult.
                                requestPermissions(perms, 1);
                            } else {
                                startActivity(new Intent(getApplicationContext(), Stick2.class));
                            }
                        } else {
                            startActivity(new Intent(getApplicationContext(), Stick2.class));
                        }
                    }
                }
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (System.currentTimeMillis() > A.time) {
                    if (getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE).getBoolean("ads", true)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            if (!hasPermissions(context, perms)) {
                                // Request code 2 selects the gallery route in
                                // onRequestPermissionsResult.
                                requestPermissions(perms, 2);
                            } else {
                                gallery();
                            }
                        } else {
                            gallery();
                        }
                    }
                }
            }
        });


        prefs = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        moreApps = findViewById(R.id.accmore);
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no store app handles the link, an ad is shown instead.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:ExamplePublisher"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    ads();
                }

            }
        });


        imgsViews[0] = findViewById(R.id.acc1);
        imgsViews[1] = findViewById(R.id.acc2);
        imgsViews[2] = findViewById(R.id.acc3);
        imgsViews[3] = findViewById(R.id.acc4);
        // assign listener to each of the ImageViews
        for (int i = 0; i < imgsViews.length; i++) {
            imgsViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ads();
                }
            });
        }
        try {
            // Each slot is set up independently, so a bad or missing icon affects only its own
            // slot.
            if (getIntent().hasExtra("icon1")) {
                // A null return from decodeByteArray, for bytes that are not an image, leaves the
                // view empty, but the store link is still attached.
                Bitmap b = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon1"), 0, getIntent().getByteArrayExtra("icon1").length);
                imgsViews[0].setImageBitmap(b);
                imgsViews[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getIntent().getStringExtra("pack1")));
                            startActivity(viewIntent);
                        } catch (Exception e) {
                            ads();
                        }
                    }
                });
            }
        } catch (Exception | Error e) {
        }
        try {
            if (getIntent().hasExtra("icon2")) {
                Bitmap b = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon2"), 0, getIntent().getByteArrayExtra("icon2").length);
                imgsViews[1].setImageBitmap(b);
                imgsViews[1].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getIntent().getStringExtra("pack2")));
                            startActivity(viewIntent);
                        } catch (Exception e) {
                            ads();
                        }
                    }
                });
            }
        } catch (Exception | Error e) {
        }
        try {
            if (getIntent().hasExtra("icon3")) {
                Bitmap b = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon3"), 0, getIntent().getByteArrayExtra("icon3").length);
                imgsViews[2].setImageBitmap(b);
                imgsViews[2].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getIntent().getStringExtra("pack3")));
                            startActivity(viewIntent);
                        } catch (Exception e) {
                            ads();
                        }
                    }
                });
            }
        } catch (Exception | Error e) {
        }
        try {
            if (getIntent().hasExtra("icon4")) {
                Bitmap b = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon4"), 0, getIntent().getByteArrayExtra("icon4").length);
                imgsViews[3].setImageBitmap(b);
                imgsViews[3].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getIntent().getStringExtra("pack4")));
                            startActivity(viewIntent);
                        } catch (Exception e) {
                            ads();
                        }
                    }
                });
            }
        } catch (Exception | Error e) {
        }

    }


    /**
     * Uses request code 1, which onActivityResult routes to Stick1.
     */
    private void gallery() {
        try {
            // A missing picker throws ActivityNotFoundException, which is caught here and shows an
            // ad instead.
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        } catch (Exception e) {
            ads();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is handled, but nothing in this class starts an activity with it.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // A null data Intent or Uri throws here, because only case 1 is wrapped in
                    // try.
                    Uri selectedImage = data.getData();
                    Intent camPhoto = new Intent(getApplicationContext(),
                            Stick2.class);
                    // The Uri goes on as a string under "uri", the same key that LastOne parses.
                    camPhoto.putExtra("uri", selectedImage.toString());
                    startActivity(camPhoto);
                }
                break;

            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri selectedImage = data.getData();
                        Intent galImg = new Intent(getApplicationContext(),
                                Stick1.class);
                        galImg.putExtra("uri", selectedImage.toString());
                        startActivity(galImg);
                    } catch (Exception e) {
                        ads();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true below API 23, or when context or permissions is null, so callers go ahead
     * without asking.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Returns false on the first permission not granted; an empty array counts as all
                // granted.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Rechecks the actual grant state instead of grantResults, so a partial grant counts as a
        // denial and shows an ad; so does an interrupted request, which delivers empty arrays.
        if (requestCode == 1 && permissions.length > 0 && hasPermissions(context, permissions)) {
            startActivity(new Intent(getApplicationContext(), Stick2.class));
        } else if (requestCode == 2 && permissions.length > 0 && hasPermissions(context, permissions)) {
            gallery();
        } else {
            ads();
        }
    }
}
