/*
 * Backs a grid with one cell per entry of names; getView fills each cell, new or reused, with the
 * label and whatever image showImage sets, which subclasses override.
 */
package com.tordarel.garden.photoframes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** A grid of cells, each an icon above its name, in the arrays' order. */
public class AppsAdapter extends BaseAdapter {
	public final Context context;
	public final String[] names;
	public final int[] icons;

	public AppsAdapter(Context context, String[] names, int[] icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// A null names array counts as zero cells rather than throwing; icons is read only by
		// showImage, so it may be null when a subclass overrides that.
		return names == null ? 0 : names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when the grid passes one; attachToRoot false leaves adding the
		// cell to the grid itself.
		View cell = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.cell, parent, false);
		showImage((ImageView) cell.findViewById(R.id.image), position);
		((TextView) cell.findViewById(R.id.name)).setText(names[position]);
		return cell;
	}

	public void showImage(ImageView image, int position) {
		image.setImageResource(icons[position]);
	}
}
