/*
 * Asks for storage write permission when it is not yet granted, then opens the system image
 * picker. The picked image is drawn at its own size with the frame drawable over it, saved as a
 * PNG in the album folder and handed to Share as a one-item list. Every picker result ends the
 * activity, saved or not, and so does a denial.
 */
package com.tordarel.garden.photoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Takes a photo, puts it in the frame, saves it in the album folder and opens Share on it. */
public class GalleryActivity extends Activity {
	public static final int PICK_PHOTO = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance starts nothing, because the request or picker begun by the earlier
		// instance still returns its result here.
		if (savedInstanceState != null) {
			return;
		}
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		} else {
			pickPhoto();
		}
	}

	public void pickPhoto() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			pickPhoto();
		} else {
			Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			saveFramed(data.getData());
		}
		finish();
	}

	public void saveFramed(Uri photoUri) {
		Bitmap photo = null;
		try (InputStream in = getContentResolver().openInputStream(photoUri)) {
			// A null decode and any open or read error both leave photo null and end in the same
			// toast.
			photo = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
		}
		if (photo == null) {
			Toast.makeText(this, "The photo can't be read", Toast.LENGTH_LONG).show();
			return;
		}
		Bitmap framed = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framed);
		canvas.drawBitmap(photo, 0, 0, null);
		Drawable frame = getDrawable(R.drawable.frame);
		// The frame is stretched over the whole output, which keeps the photo's pixel size.
		frame.setBounds(0, 0, framed.getWidth(), framed.getHeight());
		frame.draw(canvas);

		// The same album folder that Creations lists.
		File albumDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));
		File file;
		try {
			// The result of mkdir is ignored; if the folder is still missing, createTempFile
			// throws and the failure toast shows.
			albumDir.mkdir();
			// Each save gets a new, unique file named frame plus generated characters and .png, so
			// earlier creations are not overwritten.
			file = File.createTempFile("frame", ".png", albumDir);
			try (FileOutputStream out = new FileOutputStream(file)) {
				if (!framed.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					throw new java.io.IOException("PNG not written");
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "The picture can't be saved", Toast.LENGTH_LONG).show();
			return;
		}
		Intent i = new Intent(this, Share.class);
		// Share reads both arrays at the position extra, so one-element arrays with position 0
		// show just this picture.
		i.putExtra("filepath", new String[]{file.getAbsolutePath()});
		i.putExtra("filename", new String[]{file.getName()});
		i.putExtra("position", 0);
		startActivity(i);
	}
}
