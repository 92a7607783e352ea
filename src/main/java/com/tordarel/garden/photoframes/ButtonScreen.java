/*
 * Shows the main menu: it puts a banner ad sized to the screen width into a container, prepares an
 * interstitial, and wires three buttons that open the gallery, open the saved-creations screen
 * after a storage-write permission check, or open this app's store listing. The permission path is
 * split between the creations click handler, which either starts Creations at once or asks for the
 * permission with request code 1, and onRequestPermissionsResult, which starts Creations only when
 * that request is granted. Pressing back shows a dialog grid of other apps instead of leaving; its
 * taps go through openStoreListing, and its buttons exit, cancel or rate. The banner follows the
 * activity's pause, resume and destroy.
 */
package com.tordarel.garden.photoframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

@SuppressWarnings("all")
public class ButtonScreen extends Activity {
	public Button startButton,creationsButton,rateButton;
  public FrameLayout adContainer;										
	public AdView bannerAd;
	public InterstitialAd interstitialAd;
/**
 * Holds the activity itself so the anonymous click listeners can pass a Context to the permission
 * check, where a bare this would mean the listener.
 */
public final Context context = this;
	public TextView privacyText;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
	
		// The completion callback is empty, and the ad loads below are requested without waiting
		// for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		
		 adContainer = (FrameLayout) findViewById(R.id.ad_view_container);  
		bannerAd  = new AdView(this);	
	    bannerAd .setAdUnitId(getString(R.string.app_AD_bannerid));
		adContainer.addView(bannerAd );
		AdRequest.Builder builder = new AdRequest.Builder();
		// Marks these devices as test devices for the banner request, so they get test ads.
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.addTestDevice("54481C6F254B5056393AFBCDB7F89F04");
		AdRequest adRequest = builder.build();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;
		// Inside onCreate the container has not been laid out yet and can report a width of 0, so
		// the full screen width is used instead.
		float adWidthPixels = adContainer.getWidth();
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		// Converts pixels to density-independent units, which the adaptive size call expects; for
		// example 1080 px at density 2.625 gives 411.
		int adWidth = (int) (adWidthPixels / density);
		// Picks an anchored adaptive banner whose height suits that width in the current
		// orientation.
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
		bannerAd.setAdSize(adSize);
		bannerAd .loadAd(adRequest);
	
////////AD for Intreastial//////////////////////////////////////////////////////////		
		 
		 interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		interstitialAd = new InterstitialAd(this);															
	interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));

		AdRequest.Builder builder1 = new AdRequest.Builder();
		builder1.addTestDevice("54481C6F254B5056393AFBCDB7F89F04");
		AdRequest adRequest1 = builder1.build();
	interstitialAd.loadAd(adRequest1);
	
	 startButton = (Button) findViewById(R.id.start);
	 creationsButton = (Button) findViewById(R.id.creations);
	 rateButton = (Button) findViewById(R.id.rateus);
	getSharedPreferences("prefs", Context.MODE_PRIVATE);
////////////////TextView
		privacyText = (TextView) findViewById(R.id.sampleText);
		// Without LinkMovementMethod the anchor would be drawn as a link but taps on it would do
		// nothing.
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());
		privacyText.setText(Html.fromHtml("<a href='http://privacy.example/'> Privacy Policy</a>"));
		// Sets the link text colour to white.
		privacyText.setLinkTextColor(Color.parseColor("#FFFFFF"));
		
	RelativeLayout layout =(RelativeLayout)findViewById(R.id.layout);
	
	
  //////////////////////Start Button//////////////////////////////////////////////////////////
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent j = new Intent(ButtonScreen.this,
						GalleryActivity.class);
				startActivity(j);

			}

		});
        
	/////////////////////////////////////Creations Button///////////////////////////	
 		creationsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				
				 // Request code 1 must match the case in onRequestPermissionsResult, which starts
				 // Creations once the user grants the permission.
				 if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                     ActivityCompat.requestPermissions(ButtonScreen.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }else{
					Intent i = new Intent(ButtonScreen.this, Creations.class);																			
					startActivity(i);
				}
			}

		});
        
 		////////////////Rate Us Button///////////////////////////	
 		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final String appName = ButtonScreen.this.getPackageName();
				 
				 
				// The market: scheme is handled by an installed store app; if none can take it,
				// startActivity throws and the catch opens the same listing as a web page.
				try {	
					final String appPackageName = ButtonScreen.this.getPackageName(); 
					final String url = "market://details?id=" + appPackageName;
					final Intent  intent= new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
							
					ButtonScreen.this.startActivity(intent);  
				} catch (final Exception e) {
					final Intent goToMarket = new Intent(	 Intent.ACTION_VIEW);
					goToMarket
							.setData(Uri.parse("https://play.google.com/store/apps/details?id="
									+ appName));
					ButtonScreen.this.startActivity(goToMarket);
				}
				
			}

		});
        
 		
			
	}
	
	
	@Override																		
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 is handled; an empty grantResults, as when the request is
		// interrupted, is treated as denied and shows the toast.
		switch (requestCode) {
           case 1:{
	if (grantResults.length >0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
	  Intent j=new Intent(ButtonScreen.this,Creations.class);
	  startActivity(j);
                	}
		else
	                	{
		  Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
					}
          break;
		}
		}
	}

	/**
	 * Opens the listing for any package name, using the same store-app-then-web fallback as the
	 * rate button.
	 */
	public void openStoreListing(String pkg) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkg));
			startActivity(i);
		} catch (final Exception anfe) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pkg));
			startActivity(i);
		}
	}
  
			///////////////Apps data for pop up////////////////////////////////////////

	public String[]appNames={"Independence Day Photo Frames","India Clock","Shiva Live Wallpaper"};
	/**
	 * appNames, appIcons and appPackages are parallel arrays: the grid position indexes all three,
	 * so they must keep the same length and order.
	 */
	public int [] appIcons={R.drawable.app1,R.drawable.app2,R.drawable.app3};
	public String []appPackages={"com.independenceday.photoframes","com.indiaclock","com.shiva.livewall"};
	////////////Pop Up////////////////////////////
	@Override
	public void onBackPressed() {
		 // Does not call super, so back no longer finishes the activity; the dialog's exit button
		 // does that.
		 final Dialog dialog = new Dialog(this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up);
		
		 GridView gridview = (GridView) dialog.findViewById(R.id.grid);
		 AppsAdapter appsAdapter=new AppsAdapter(this,appNames,appIcons);
		    
			 gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                @SuppressWarnings("deprecation")
					@Override
	                public void onItemClick(AdapterView<?> parent, final View v,int position, long id) {
	                	
	                	// The tapped position picks the package from the parallel array; for
	                	// example the third tile, position 2, opens the third package listing.
	                	openStoreListing(appPackages[position]);
	                    
	                }
	            });
			 
			 	gridview.setAdapter(appsAdapter);

			 Button exitbackground=(Button)dialog.findViewById(R.id.exitBtn);
				
				exitbackground.setOnClickListener(new View.OnClickListener() {
					
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) 
					{
						// Dismisses the dialog before finishing so its window is not left attached
						// to a finishing activity.
						dialog.dismiss();
						ButtonScreen.this.finish();
					}
				});
			 
	            Button exitsmallBtn = (Button)dialog.findViewById(R.id.cancelBtn);
	            exitsmallBtn.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    dialog.dismiss();
	                   
	                }
	            });
	            
	            Button rateBtn = (Button)dialog.findViewById(R.id.rateme);
	            rateBtn.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {

	                	 final String appName = ButtonScreen.this.getPackageName();
	    				 
	    				 try {	
								final String appPackageName = ButtonScreen.this.getPackageName(); 
								final String url = "market://details?id=" + appPackageName;
								final Intent  intent= new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(url));
								// Closes the dialog before the store app comes to the front.
								dialog.dismiss();
								ButtonScreen.this.startActivity(intent);  
							} catch (final Exception e) {
								final Intent goToMarket = new Intent(	 Intent.ACTION_VIEW);
								// Falls back to a web listing when no store app takes the market:
								// link.
								goToMarket
										.setData(Uri.parse("http://play.google.com/store/apps/details?id="
												+ appName));
								ButtonScreen.this.startActivity(goToMarket);
							}
				
	                }
	            });
	            

		 dialog.show();
		
	
		
	
	}
	@Override
	public void onPause() {
		// Guards against a banner that was never created.
		if (bannerAd != null) {
			bannerAd .pause();
		}
		// The banner is paused before the superclass call, resumed after super.onResume and
		// destroyed before super.onDestroy.
		super.onPause();
	}							

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd .resume();
		}
	}

	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd .destroy();
		}
		super.onDestroy();
	}

	
    
	}
