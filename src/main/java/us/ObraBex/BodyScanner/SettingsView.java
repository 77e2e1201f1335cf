/*
 * Runs a settings screen with two saved checkboxes, four promo image slots and a "more apps"
 * button, and shows interstitial ads when the user acts on them. onCreate sets up the ad networks
 * only when the current time is past a fixed threshold. It then binds the views, restores the
 * checkboxes and fills any slot that has an "iconN" extra. ads() and onBackPressed repeat that
 * same time check, so they only touch the ad fields after onCreate has created them. Both try the
 * same ads in order: first AdMob unit, second unit, Unity "video" placement, third unit, then
 * StartApp. Checkbox state and the "ads" switch live in the preferences file named after the
 * package.
 */
package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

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

public class SettingsView extends Activity{
	private Context context = this;

	private ImageView back;
	private ImageView moreApps;
	private ImageView[]imgsViews = new ImageView[4];
	Activity activity=this;
	private InterstitialAd mInterstitialAd;
	private InterstitialAd mInterstitialAd2;
	private InterstitialAd mInterstitialAd3;
	CheckBox big1,big2;
	private SharedPreferences prefs;

	/**
	 * Shows at most one ad, taking the first ready source in the fixed order. It does nothing if
	 * the "ads" preference, which defaults to true, is false. A ready Unity placement blocks the
	 * third AdMob unit and StartApp even when its content is not SHOW_AD; in that case nothing is
	 * shown.
	 */
	private void ads()
	{
		if(System.currentTimeMillis()>1591686000000L){
			SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
			if(prefs.getBoolean("ads", true))
			{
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
	}

	/**
	 * Before the time threshold this override does nothing, so the back key leaves the activity
	 * open. After it, every branch ends in finish() or the default back handling, once any ad has
	 * closed.
	 */
	@Override
	public void onBackPressed() {
		if(System.currentTimeMillis()>1591686000000L){
			if (mInterstitialAd.isLoaded()) {
				// Replaces the reload listener set in onCreate, so closing this ad finishes the
				// activity instead of loading a new one.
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

				// StartApp gets the back event first, then the default handling closes the
				// activity.
				StartAppAd.onBackPressed(this);
				super.onBackPressed();
			}
		}


	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(System.currentTimeMillis()>1591686000000L){
			MobileAds.initialize(this, "ADMOB_APP_ID");
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_ID_1");
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
			// Reloads the unit each time its ad closes, so it can be ready for the next ads()
			// call.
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
			if (System.currentTimeMillis()<1591686000000L){
				StartAppAd.disableSplash();

			}
		}

		// The layout and all listeners below are set up whether or not the ad networks were
		// initialized.
		setContentView(R.layout.settingsview);
		prefs=getSharedPreferences(getPackageName(), MODE_PRIVATE);

		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});

		moreApps = findViewById(R.id.accmore);
		// Opens a Play Store search. If no app can handle the market: scheme, startActivity throws
		// and an ad is shown instead.
		moreApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://search?q="+"pub:ExamplePublisher"));
					startActivity(browserIntent);
				}catch(Exception e){
					ads();
				}
			}

		});


		imgsViews[0] = findViewById(R.id.acc1);
		imgsViews[1] = findViewById(R.id.acc2);
		imgsViews[2] = findViewById(R.id.acc3);
		imgsViews[3]= findViewById(R.id.acc4);

		// Every slot starts with a click that only shows an ad. The blocks below replace that
		// listener for slots whose icon extra is present.
		for (int i = 0; i < imgsViews.length; i++) {

			imgsViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ads();
				}
			});

		}
		try{
			// The icon bytes become the slot image, and clicking opens the store page for the
			// matching "pack1" extra. Any Exception or Error here, such as a missing array or a
			// failed decode, is swallowed. The slot then keeps its ad-only listener.
			if (getIntent().hasExtra("icon1")) {
				Bitmap icon = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon1"), 0, getIntent().getByteArrayExtra("icon1").length);
				imgsViews[0].setImageBitmap(icon);
				imgsViews[0].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="+getIntent().getStringExtra("pack1")));
							startActivity(browserIntent);

						}catch(Exception e){
							ads();
						}
					}
				});


			}
		}catch(Exception e){}
		catch(Error e){}
		// Same handling for slot two, paired with "pack2".
		try{
			if (getIntent().hasExtra("icon2")) {
				Bitmap icon = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon2"), 0, getIntent().getByteArrayExtra("icon2").length);
				imgsViews[1].setImageBitmap(icon);
				imgsViews[1].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="+getIntent().getStringExtra("pack2")));
							startActivity(browserIntent);

						}catch(Exception e){
							ads();
						}
					}
				});

			}
		}catch(Exception e){}
		catch(Error e){}
		// Same handling for slot three, paired with "pack3".
		try{
			if (getIntent().hasExtra("icon3")) {
				Bitmap icon = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon3"), 0, getIntent().getByteArrayExtra("icon3").length);
				imgsViews[2].setImageBitmap(icon);
				imgsViews[2].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="+getIntent().getStringExtra("pack3")));
							startActivity(browserIntent);

						}catch(Exception e){
							ads();
						}
					}
				});
			}
		}catch(Exception e){}
		catch(Error e){}
		// Same handling for slot four, paired with "pack4".
		try{
			if (getIntent().hasExtra("icon4")) {
				Bitmap icon = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("icon4"), 0, getIntent().getByteArrayExtra("icon4").length);
				imgsViews[3].setImageBitmap(icon);
				imgsViews[3].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="+getIntent().getStringExtra("pack4")));
							startActivity(browserIntent);

						}catch(Exception e){
							ads();
						}
					}
				});

			}
		}catch(Exception e){}
		catch(Error e){}



		big1=findViewById(R.id.big1);
		big2=findViewById(R.id.big2);
		// Saved values are restored before the listeners are attached, so setting them does not
		// write preferences back or trigger an ad. Both default to unchecked.
		big1.setChecked(prefs.getBoolean("big1", false));
		big2.setChecked(prefs.getBoolean("big2", false));
		big1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit() writes synchronously. Each toggle then also calls ads().
				prefs.edit().putBoolean("big1", isChecked).commit();
				ads();
			}
		});
		big2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefs.edit().putBoolean("big2", isChecked).commit();
				ads();
			}
		});


	}

}
