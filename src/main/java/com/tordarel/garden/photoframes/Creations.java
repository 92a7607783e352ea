/*
 * Lists the files in an app-named folder at the top of external storage as a grid and opens the
 * tapped one in Share. onCreate builds a banner sized to the screen width, loads an interstitial
 * through loadInterstitialAd, creates the folder if it is missing, and fills the parallel
 * filePaths and fileNames arrays that feed CreationsAdapter. A grid tap shows the interstitial if
 * one has loaded and opens Share from its close callback, which also requests the next ad;
 * otherwise Share opens directly. Share receives both whole arrays plus the tapped position.
 */
package com.tordarel.garden.photoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

public class Creations extends Activity {
	public GridView gridView;
	public File[] files;
	public String[] filePaths;
	public static final int defaultIndex = 0;
	public String[] fileNames;
	public FrameLayout adContainer;										
	public AdView bannerAd;
	public InterstitialAd interstitialAd;
	public CreationsAdapter creationsAdapter;
	/**
	 * Stays null when external storage is not mounted, which later leaves the file arrays null.
	 */
	public File albumDir;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album);
        
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		
		 adContainer = (FrameLayout) findViewById(R.id.ad_view_container);  
		bannerAd  = new AdView(this);	
	    bannerAd.setAdUnitId(getString(R.string.app_AD_bannerid));
		adContainer.addView(bannerAd);
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.addTestDevice("54481C6F254B5056393AFBCDB7F89F04");
		AdRequest adRequest = builder.build();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;
		float adWidthPixels = adContainer.getWidth();
		// Before layout the container width can be 0, so the screen width is used; for example
		// 1080 px at density 2.625 gives a 411 wide adaptive banner.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		int adWidth = (int) (adWidthPixels / density);
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
		bannerAd.setAdSize(adSize);
		bannerAd.loadAd(adRequest);
	
////////AD for Intreastial//////////////////////////////////////////////////////////		
		
		 interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		 interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
 
		loadInterstitialAd();
		
        // Only a mounted external storage lets the folder be located or created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
    		 
    	        Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();  

    	    } else {  

    	        albumDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));  
 
    		
    	    try {  
    	        albumDir = new File(
    	                Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));  

    	        if (!albumDir.exists()) {  
    	            // mkdir creates only the last path segment; a failure is just logged, and the
    	            // isDirectory check below then skips listing.
    	            if (!albumDir.mkdir()) {  

    	                Log.e("ContentValues", "Directory creation failed.");  

    	            }  
    	        }  
    	    } catch (Exception e) {  
    	        Log.w("creating file error", e.toString());  
    	    }  
    	    }  
        	
		// filePaths and fileNames stay null unless the folder exists as a directory, and they are
		// passed to the adapter either way.
		if (albumDir != null && albumDir.isDirectory()) {
			files = albumDir.listFiles();

			// Both arrays are sized to the file count and share indexes; with three files, index 2
			// holds the third file's path and name.
			filePaths = new String[files.length];
			fileNames = new String[files.length];

			for (int i = 0; i < files.length; i++) {
				filePaths[i] = files[i].getAbsolutePath();
				fileNames[i] = files[i].getName();
			}
		}

	 	
		gridView = (GridView) findViewById(R.id.grid_view);
		
		
		creationsAdapter = new CreationsAdapter(Creations.this,filePaths,fileNames);
		gridView.setAdapter(creationsAdapter);

		 	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					
					// The listener is replaced on every tap so that onAdClosed captures the
					// position of the latest tap.
					interstitialAd.setAdListener(new AdListener(){
				// reload the interstitial, then open the picked image
				    	   public void onAdClosed() {
				    			
				    			loadInterstitialAd();
							Intent i = new Intent(Creations.this, Share.class); 
							// Share gets the whole path and name arrays plus the position, not
							// just the one picked file.
							i.putExtra("filepath", filePaths);
							i.putExtra("filename", fileNames);
							i.putExtra("position", position);
							startActivity(i);
				    	   }
				    	   
				    	   
				    	   // A failed load does nothing here; later taps find no loaded ad and
				    	   // open Share directly.
				    	   public void onAdFailedToLoad( int errorCode){
				    		   
				    	   }
				    	   
				    	   public void onAdLoaded(){
				    		   
				    	   }

				       });
					// When no ad is ready the tap goes straight to Share with the same extras, so
					// the user is never held up waiting for an ad.
					if ( interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
						
						}else{
							Intent i = new Intent(Creations.this, Share.class); 
								i.putExtra("filepath", filePaths);
								i.putExtra("filename", fileNames);
								i.putExtra("position", position);
								startActivity(i);
						}
					
					
					
					
				}
			});
       
	}
	/**
	 * This is called once during creation and again from the listener's onAdClosed method, so a new request
	 * follows each use.
	 */
	public final void loadInterstitialAd() {
		AdRequest.Builder builder1 = new AdRequest.Builder();
	
		builder1.addTestDevice("54481C6F254B5056393AFBCDB7F89F04");
		AdRequest adRequest1 = builder1.build();
		// Loads into the current interstitialAd object, so it must be assigned before the first
		// call in onCreate.
		interstitialAd.loadAd(adRequest1);
		
		
	}

	
	
	
////////////////////////Banner Ad functions
	
	@Override
	public void onPause() {
		// The banner is paused before super.onPause, resumed after super.onResume and destroyed
		// before super.onDestroy; the null checks cover a banner that was never created.
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}							

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	

}
