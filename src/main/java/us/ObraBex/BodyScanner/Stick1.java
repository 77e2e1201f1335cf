/*
 * Composes a photo and a movable sticker, then saves the result. The photo comes from the "uri"
 * extra and is drawn behind a StickerImageView. Buttons cycle the sticker through images, rotate
 * the photo in 90-degree steps, and save the whole layout as a JPEG. After saving, LastOne is
 * opened with the file's uri. The ad SDKs start on every launch, but ads() and onBackPressed act
 * only after a fixed time threshold. Before that threshold the sticker list shrinks to one image.
 * After it, the activity closes if the "ads" preference is false.
 */
package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Stick1 extends Activity {
	TextView save;
	ImageView photo;
	TextView change;
	/**
	 * Photo rotation in degrees, cycling 0, 90, 180, 270.
	 */
	int currentRotation = 0;
	Context context = this;
	/**
	 * Index into images of the sticker currently shown.
	 */
	int currentImage=0;
	TextView rotateImage;
	Uri myUri;
	/**
	 * Static and not final, so the reassignment in onCreate persists for every later instance in
	 * the same process.
	 */
	public static int[]images={R.drawable.a3,R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a10,R.drawable.a11,
			R.drawable.a13,R.drawable.a14,R.drawable.a16,R.drawable.a17, R.drawable.a18};
	public static final int[]images2={R.drawable.a3};
	RelativeLayout canvas;
	StickerImageView iv_sticker;
	Activity activity=this;
	private InterstitialAd mInterstitialAd;
	private InterstitialAd mInterstitialAd2;
	private InterstitialAd mInterstitialAd3;
	/**
	 * Same ad fallback order as onBackPressed, but without checking the "ads" preference; onCreate
	 * handles that switch by closing the activity.
	 */
	private void ads()
	{
		if(System.currentTimeMillis()>1591686000000L){
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else if (mInterstitialAd2.isLoaded()) {
				mInterstitialAd2.show();
			} else {
				if (UnityMonetization.isReady("video")) {
					PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
					if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
						((ShowAdPlacementContent) placementContent).show(this, null);
					}
				} else {
					if (mInterstitialAd3.isLoaded()) {
						mInterstitialAd3.show();
					} else {
						StartAppAd.showAd(activity);
					}
				}
			}

		}
	}

	@Override
	public void onBackPressed() {
		if(System.currentTimeMillis()>1591686000000L){
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						finish();
					}
				});

				mInterstitialAd.show();
			}
			else if(mInterstitialAd2.isLoaded())
			{
				mInterstitialAd2.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						finish();
					}
				});

				mInterstitialAd2.show();
			}
			else 	if (UnityMonetization.isReady("video")) {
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
			}

			else if (mInterstitialAd3.isLoaded()) {
				mInterstitialAd3.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						finish();
					}
				});
				mInterstitialAd3.show();
			}
			else
			{

				StartAppAd.onBackPressed(this);
				super.onBackPressed();
			}

		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);



			MobileAds.initialize(this, "ADMOB_APP_ID");
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_ID_1");
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});



			mInterstitialAd2 = new InterstitialAd(this);
			mInterstitialAd2.setAdUnitId("ADMOB_INTERSTITIAL_ID_2");
			mInterstitialAd2.loadAd(new AdRequest.Builder().build());
			mInterstitialAd2.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					mInterstitialAd2.loadAd(new AdRequest.Builder().build());
				}
			});



			mInterstitialAd3 = new InterstitialAd(this);
			mInterstitialAd3.setAdUnitId("ADMOB_INTERSTITIAL_ID_3");
			mInterstitialAd3.loadAd(new AdRequest.Builder().build());
			mInterstitialAd3.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					mInterstitialAd3.loadAd(new AdRequest.Builder().build());
				}
			});


			UnityMonetization.initialize(this, "UNITY_GAME_ID", null, false);
			new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).build(this, "FLURRY_API_KEY");


			StartAppSDK.init(this, "STARTAPP_APP_ID", false);
		// Disables the StartApp splash on every launch.
		StartAppAd.disableSplash();


		setContentView(R.layout.image1);
		// Before the threshold only one sticker is offered. After it, a false "ads" preference
		// calls finish(), yet the rest of onCreate still runs.
		if(System.currentTimeMillis()<1591686000000L){
			images=images2;
		}
		else{
			SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
			if(!prefs.getBoolean("ads", true)){
				finish();
			}
		}



        canvas = findViewById(R.id.hdthy);
        // The sticker starts as the first image, placed at (200, 200) inside the layout that is
        // later captured.
        iv_sticker = new StickerImageView(getApplicationContext());
        iv_sticker.setImageResource(R.drawable.a3);
		iv_sticker.setX(200.0F);
		iv_sticker.setY(200.0F);
        canvas.addView(iv_sticker);

		photo = findViewById(R.id.www);


		change = findViewById(R.id.rewfr);
		change.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Wraps around at the end: with 11 images, index 10 becomes 11, which equals the
				// length, so it resets to 0. With the one-item list it always stays 0.
				currentImage++;
				if (currentImage == images.length){
					currentImage = 0;
				}
				iv_sticker.setImageResource(images[currentImage]);

			}

		});

		// Requires the launching intent to carry a "uri" string extra; without extras getExtras()
		// returns null.
		myUri = Uri.parse(getIntent().getExtras().getString("uri"));

		Picasso.with(this).load(myUri).fit().centerInside().into(photo);

		save = findViewById(R.id.hyju);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                // Hides the sticker's controls so they are not drawn into the captured bitmap.
                iv_sticker.setControlsVisibility(false);
                String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BodyScanner";
                File file = new File(mPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A name from the current millisecond, "Scanner" plus the millis plus ".jpg",
                // keeps separate saves from overwriting each other.
                final File imageFile = new File(mPath, "Scanner" + System.currentTimeMillis() + ".jpg");
                OutputStream fout = null;
                try {
                    fout = new FileOutputStream(imageFile);
                } catch (FileNotFoundException t) {
                    Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // Captures the layout, photo and sticker together, at JPEG quality 85.
                    screenShot(canvas).compress(Bitmap.CompressFormat.JPEG, 85, fout);
                } catch (Exception t) {
                }
                try {
                    fout.flush();
                } catch (IOException t) {
                }
                try {
                    fout.close();
                } catch (IOException t) {
                }
                try {
                    // Adds a copy to the system image store. The broadcast below also asks the
                    // media scanner to index the file itself.
                    MediaStore.Images.Media.insertImage(getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), imageFile.getName());
                } catch (FileNotFoundException i) {
                }

                Uri uri = Uri.fromFile(imageFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
                // Passes the saved file to LastOne as a file: uri string under the same "uri" key
                // this activity reads.
                Intent in=new Intent(getApplicationContext(), LastOne.class);
                in.putExtra("uri", Uri.fromFile(imageFile).toString());
                startActivity(in);
                finish();
			}

		});
		rotateImage = findViewById(R.id.cdsv);
		rotateImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Example: 270 plus 90 gives 360, which resets to 0. Picasso reloads the original
				// uri with the new rotation each time, so rotations do not stack.
				currentRotation = currentRotation + 90;
				if (currentRotation == 360){
					currentRotation = 0;
				}
				Picasso.with(context)
						.load(myUri)
						.fit()
						.rotate(currentRotation).centerInside()
						.into(photo);

			}

		});


	}
	/**
	 * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size. A
	 * zero width or height makes createBitmap throw, which the try around the caller absorbs.
	 */
	public Bitmap screenShot(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

}
