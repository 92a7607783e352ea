/*
 * Drives the app's screens under Robolectric with native graphics, starting from a ButtonScreen
 * that is built anew for each test. Tests click buttons, read the intent each activity started
 * and, where needed, build the target activity from that intent, so steps between screens run
 * without a device. Album tests write small solid-colour PNGs into the external storage folder
 * that Creations lists and GalleryActivity saves into.
 */
package com.tordarel.garden.photoframes;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
	/**
	 * Prefix of the store URI that the rate and app-list buttons open, followed by a package name.
	 */
	static final String LISTING = "market://details?id=";
	/**
	 * JUnit makes a new instance for every test method, so each test gets its own fresh main
	 * screen.
	 */
	final ButtonScreen main = Robolectric.buildActivity(ButtonScreen.class).setup().get();

	static Intent next(Activity activity) {
		// Takes a started intent the test has not yet read and removes it, returning null once
		// none remain.
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails at once if the intent targets another class, before building that activity from
		// it.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static File album() {
		// Must match the folder the app builds from app_name, since the save test asserts the
		// saved file's parent equals this.
		return new File(Environment.getExternalStorageDirectory(), "Photo Frames");
	}

	static File picture(File dir, String name, int color) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		// At 100×80 neither side reaches 256, so CreationsAdapter decodes it unsampled; the save
		// test checks this same size after framing.
		Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	Creations creations() {
		// Granting first makes the Creations button start the activity directly instead of
		// requesting permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main.creationsButton.performClick();
		return open(Creations.class, next(main));
	}

	@Test
	public void mainScreenShowsBannerButtonsAndPrivacyLink() {
		assertSame(main.bannerAd, main.adContainer.getChildAt(0));
		assertEquals("Rate us", main.rateButton.getText().toString());
		URLSpan[] links = ((Spanned) main.privacyText.getText()).getSpans(0, main.privacyText.length(), URLSpan.class);
		assertEquals("http://privacy.example/", links[0].getURL());
	}

	@Test
	public void rateUsOpensMarketListingElseWebListing() {
		main.rateButton.performClick();
		assertEquals(LISTING + main.getPackageName(), next(main).getDataString());

		// With checking on, starting an intent that nothing resolves throws; only the web listing
		// gets a handler, so the second click must end by starting that one.
		shadowOf(main.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Web";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
		main.rateButton.performClick();
		assertEquals(web.getData(), next(main).getData());
	}

	@Test
	public void creationsAsksForPermissionAndOpensOnlyOnGrant() {
		main.creationsButton.performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		// Drops intents started so far, so the null check below sees only what the denial started.
		shadowOf(main).clearNextStartedActivities();
		main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PERMISSION_DENIED});
		assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
		assertNull(next(main));
		main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
		assertEquals(Creations.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void backPopUpListsAppsAndItsButtonsWork() {
		main.onBackPressed();
		Dialog popUp = ShadowDialog.getLatestDialog();
		GridView grid = popUp.findViewById(R.id.grid);
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("India Clock", ((TextView) cell.findViewById(R.id.name)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());
		grid.performItemClick(cell, 1, 1);
		assertEquals(LISTING + "com.indiaclock", next(main).getDataString());

		// Cancel only dismisses; rate dismisses and opens this app's listing; exit dismisses and
		// finishes the main screen, each checked on a freshly shown pop-up.
		popUp.findViewById(R.id.cancelBtn).performClick();
		assertFalse(popUp.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		popUp = ShadowDialog.getLatestDialog();
		popUp.findViewById(R.id.rateme).performClick();
		assertFalse(popUp.isShowing());
		assertEquals(LISTING + main.getPackageName(), next(main).getDataString());

		main.onBackPressed();
		popUp = ShadowDialog.getLatestDialog();
		popUp.findViewById(R.id.exitBtn).performClick();
		assertFalse(popUp.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void creationsListsAlbumFolder() throws Exception {
		// Storage must read as mounted, or Creations takes the no-card path tested below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		picture(album(), "one.png", Color.RED);
		Creations creations = creations();
		assertEquals(1, creations.gridView.getAdapter().getCount());
		View cell = creations.gridView.getAdapter().getView(0, null, creations.gridView);
		assertEquals("one.png", ((TextView) cell.findViewById(R.id.name)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());
	}

	@Test
	public void creationsWithoutSdCardShowsToastAndEmptyGrid() {
		// Leaving the storage state unset drives Creations into its no-card toast with zero cells.
		Creations creations = creations();
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, creations.gridView.getAdapter().getCount());
	}

	@Test
	public void tappedCreationOpensShareThroughInterstitialAndSharesThatFile() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		picture(album(), "one.png", Color.RED);
		picture(album(), "two.png", Color.GREEN);
		Creations creations = creations();
		// With no interstitial loaded, clicking position 1 opens Share at once; closing the ad
		// afterwards starts Share again, and that second intent is the one checked.
		creations.gridView.performItemClick(null, 1, 1);
		assertEquals("no ad loaded: Share at once", 1, next(creations).getIntExtra("position", -1));
		creations.interstitialAd.getAdListener().onAdClosed();
		Intent intent = next(creations);
		// Share receives the full arrays plus an index, not a single path.
		assertArrayEquals(creations.filePaths, intent.getStringArrayExtra("filepath"));
		assertArrayEquals(creations.fileNames, intent.getStringArrayExtra("filename"));

		Share share = open(Share.class, intent);
		assertEquals(creations.fileNames[1], ((TextView) share.findViewById(R.id.name)).getText().toString());
		share.findViewById(R.id.share).performClick();
		// The started intent is a chooser, with the SEND intent carried inside it as EXTRA_INTENT.
		Intent send = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(new File(creations.filePaths[1])), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void startFramesPickedPhotoAndSavesItForCreations() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main.startButton.performClick();
		GalleryActivity gallery = open(GalleryActivity.class, next(main));
		Intent pick = next(gallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The source photo sits in the cache directory, outside the album, so afterwards the
		// framed copy is the only album file, as the last assertion needs.
		File photo = picture(main.getCacheDir(), "photo.png", Color.BLUE);
		// Delivers a picker result as if the user chose this file, which runs onActivityResult and
		// so saveFramed.
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		Intent share = next(gallery);
		assertEquals(Share.class.getName(), share.getComponent().getClassName());
		assertEquals(0, share.getIntExtra("position", -1));
		File saved = new File(share.getStringArrayExtra("filepath")[0]);
		assertEquals(album(), saved.getParentFile());
		Bitmap framed = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(100, framed.getWidth());
		assertEquals(80, framed.getHeight());
		// Pixel (2,2) lies in the frame's border, where the frame must paint this colour over the
		// photo, while the centre (50,40) must keep the photo's blue.
		assertEquals(Color.rgb(200, 150, 40), framed.getPixel(2, 2));
		assertEquals(Color.BLUE, framed.getPixel(50, 40));
		assertTrue(gallery.isFinishing());
		assertEquals(saved.getName(), creations().fileNames[0]);
	}

	@Test
	public void startClosesWithoutSavingOnCancelledPickOrDenial() {
		main.startButton.performClick();
		Intent start = next(main);
		GalleryActivity gallery = open(GalleryActivity.class, start);
		// No permission has been granted yet, so GalleryActivity asks first, with request code 1.
		assertEquals(1, shadowOf(gallery).getLastRequestedPermission().requestCode);
		gallery.onRequestPermissionsResult(1, new String[0], new int[]{PERMISSION_DENIED});
		assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
		assertTrue(gallery.isFinishing());
		shadowOf(gallery).clearNextStartedActivities();

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Reusing the same start intent builds a new GalleryActivity, which now has permission and
		// opens the picker directly.
		gallery = open(GalleryActivity.class, start);
		shadowOf(gallery).receiveResult(next(gallery), Activity.RESULT_CANCELED, null);
		assertTrue(gallery.isFinishing());
		assertNull(next(gallery));
		// A cancelled pick must not create the album folder at all, since only saveFramed calls
		// mkdir.
		assertFalse(album().exists());
	}
}
