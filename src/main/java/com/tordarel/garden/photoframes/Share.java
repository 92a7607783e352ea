/*
 * Shows one picture from the caller's path and name arrays, the one at the position extra, and its
 * share button sends that same file as an image stream through the system chooser.
 */
package com.tordarel.garden.photoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class Share extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		final String[] filePaths = getIntent().getStringArrayExtra("filepath");
		String[] fileNames = getIntent().getStringArrayExtra("filename");
		final int position = getIntent().getIntExtra("position", Creations.defaultIndex);
		((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(filePaths[position]));
		((TextView) findViewById(R.id.name)).setText(fileNames[position]);

		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("image/*");
				// The listener captures filePaths and position, so it shares exactly the file on
				// screen, as a file URI.
				send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePaths[position])));
				startActivity(Intent.createChooser(send, "Share"));
			}
		});
	}
}
