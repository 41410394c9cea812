/*
 * Binds each list row to one link: getView reuses the recycled row when given one, passes the link
 * and the row's image view to the loader made here, and sets a new click listener holding the
 * row's current position.
 */
package org.welneto.gerarzueiras;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The list's adapter over the template links: one row per link, in the array's order. Each row
 * shows its link's image through imageLoader, and a click on it calls onItemClick on the Templates
 * screen that made the adapter.
 */
public class AdapterTemplates extends BaseAdapter {
	/**
	 * Must be a Templates, as the click listener casts it to call onItemClick.
	 */
	private Activity activity;
	private String[] data;
	public ImageLoader imageLoader;

	public AdapterTemplates(Activity activity, String[] links) {
		this.activity = activity;
		data = links;
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.length;
	}

	public Object getItem(int position) {
		return data[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(activity).inflate(R.layout.template_row, parent, false);
		ImageView image = row.findViewById(R.id.image);
		imageLoader.displayImage(data[position], image);
		// Set on every bind, so a recycled row reports its new position rather than the one it was
		// first made for.
		row.setOnClickListener(new OnItemClickListener(position));
		return row;
	}

	/** Hands a row's click on to the screen with the row's position. */
	private class OnItemClickListener implements View.OnClickListener {
		private int mPosition;

		OnItemClickListener(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View view) {
			((Templates) activity).onItemClick(mPosition);
		}
	}
}
