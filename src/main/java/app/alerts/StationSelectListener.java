/*
 * Selection listener shared by the station spinner (mode 0) and the data-type spinner (any other
 * mode). A chosen Station is stored on the activity, its readings are loaded and its code is
 * saved. A chosen ListOption is stored instead and the views are refreshed through
 * MainActivity.updateViews.
 */
package app.alerts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenrodor.mn.alertavale.MainActivity;
import com.google.android.gms.internal.ads.x51;

import model.ListOption;
import model.Station;

public final class StationSelectListener implements android.widget.AdapterView.OnItemSelectedListener {

	public final MainActivity activity;

	public final ArrayAdapter adapter;

	public final int mode;

	/**
	 * The adapter is kept as an ArrayAdapter, but onItemSelected casts it back to StationAdapter
	 * to read items.
	 */
	public StationSelectListener(final MainActivity a, final StationAdapter ad, final int type) {
		this.mode = type;
		this.activity = a;
		this.adapter = ad;
	}

	@Override
	public void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
		switch (mode) {
		case 0: // station
			activity.station = (Station) ((StationAdapter)this.adapter).items.get(position);
			// A null entry still overwrites activity.station with null but skips both the load and
			// the save.
			if (activity.station != null) {
				new ReadingsLoadTask(activity, 1, 0).execute();
				// The selected station's code is passed with the key "DefaultEstacao".
				x51.D(activity.station.code, activity.getApplicationContext(), "DefaultEstacao");
			}
			break;
		default: // data type selected
			activity.option = (ListOption) ((StationAdapter)this.adapter).items.get(position);
			MainActivity.updateViews(activity, false);
			break;
		}
	}

	/**
	 * Nothing is done, so the previous station and option stay selected.
	 */
	@Override
	public void onNothingSelected(final AdapterView arg0) {
		
	}
}
