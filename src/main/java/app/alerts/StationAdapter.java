/*
 * ArrayAdapter over a raw list that holds Station objects when viewType is 0 and ListOption
 * objects for any other viewType. Both the closed spinner and its drop-down rows come from
 * buildView, which inflates or reuses a row of itemLayout and fills lblDescription and imageView
 * from the item. The count, item and id methods read the same list for both types.
 */
package app.alerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import java.util.ArrayList;

import model.ListOption;
import model.Station;

public final class StationAdapter extends ArrayAdapter {

	/**
	 * viewType decides which cast is applied to elements, so a list holding the other type fails
	 * with a ClassCastException.
	 */
	public final int viewType, itemLayout;
	/**
	 * Same list object passed to super; StationSelectListener reads selected positions straight
	 * from it.
	 */
	public final ArrayList items;
	public final LayoutInflater inflater;
	
	public StationAdapter(final MainActivity activity, final int layout, final ArrayList list, final int type) {
		super(activity, layout, list);
		viewType = type;
		items = list;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemLayout = layout;
	}

	/**
	 * Reuses convertView when one is given, and otherwise inflates itemLayout with no parent.
	 */
	public View buildView(View view, final int position) {
		switch (viewType) {
		case 0: // stations
			if (view == null)
				view = inflater.inflate(itemLayout, null);
			final Station s = (Station) items.get(position);
			// A null entry leaves the row untouched, so a recycled row keeps showing the previous
			// item's text and image.
			if (s != null) {
				final TextView txtDescription = (TextView) view.findViewById(R.id.lblDescription);
				final ImageView imgView = (ImageView) view.findViewById(R.id.imageView);
				// -1 marks a station with no flag, and the platform star drawable is used in its
				// place.
				imgView.setImageResource(s.imageResource == -1 ? android.R.drawable.btn_star : s.imageResource);
				txtDescription.setText(s.description);
			}
			break;
		default: // spinner data type
			if (view == null)
				view = inflater.inflate(itemLayout, null);
			final ListOption lo = (ListOption) items.get(position);
			if (lo != null) {
				final TextView txtDescription = (TextView) view.findViewById(R.id.lblDescription);
				final ImageView imgView = (ImageView) view.findViewById(R.id.imageView);
				// ListOption images have no -1 fallback and are used as given.
				imgView.setImageResource(lo.imageResource);
				txtDescription.setText(lo.description);
			}
			break;
		}
		
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return buildView(convertView, position);
	}

	@Override
	public int getCount() {
		// Both view types count every element of the list, null entries included.
		int ret = 0;
		switch (viewType) {
			case 0:
				ret = items.size();
				break;
			default:
				ret = items.size();
				break;
		}
		return ret;
	}

	@Override
	public Object getItem(int position) {
		Object ret = null;
		switch (viewType) {
			case 0:
				ret = (Station) items.get(position);
				break;
			default:
				ret = (ListOption) items.get(position);
				break;
		}
	
		return ret;
	}

	@Override
	public long getItemId(int position) {
		long ret = 0;
		switch (viewType) {
			case 0:
				ret = position;
				break;
			default:
				ret = position;
				break;
		}
		
		return ret;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(convertView, position);
	}

}
