/*
 * Shows each picture from filePaths as a downsampled bitmap labelled with its file name; icons
 * stays null because showImage is overridden and never reads it.
 */
package com.tordarel.garden.photoframes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Creations' grid: each cell shows the picture at its path, scaled down, above its file name. */
public class CreationsAdapter extends AppsAdapter {
	public final String[] filePaths;

	public CreationsAdapter(Context context, String[] filePaths, String[] fileNames) {
		super(context, fileNames, null);
		this.filePaths = filePaths;
	}

	@Override
	public void showImage(ImageView image, int position) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePaths[position], options);
		// Longer side divided by 256, at least 1: 1000×600 gives 3, decoding at about 333×200,
		// while 100×80 gives 0, raised to 1.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
		options.inJustDecodeBounds = false;
		image.setImageBitmap(BitmapFactory.decodeFile(filePaths[position], options));
	}
}
