/*
 * Builds the main screen under Robolectric, then walks its window's view tree depth-first from the
 * decor view, printing the class name and text of each text view in layout order.
 */
package com.tordarel.garden.photoframes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its host would: creates ButtonScreen and prints the labels it shows. */
@RunWith(RobolectricTestRunner.class)
public class Host {
	@Test
	public void start() {
		print(Robolectric.buildActivity(ButtonScreen.class).setup().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons and other TextView subclasses match too, and getSimpleName prints the runtime
		// subclass, not TextView.
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
