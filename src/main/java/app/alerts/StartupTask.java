/*
 * Runnable driven by mode against MainActivity. Mode 0 reveals the update image and starts
 * scaleUpAnimation when it exists. Mode 1 updates launch statistics in the app's preferences file
 * and, once enough launches and days have passed, builds a rate dialog whose four buttons all
 * share one preferences editor. Every other mode does nothing.
 */
package app.alerts;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import java.util.Random;

import rating.RateChoiceListener;
import rating.RateLaterListener;
import rating.RateNowListener;

public final class StartupTask implements Runnable {
	
	public final MainActivity activity;
	public final int mode;

	public StartupTask(final MainActivity a, final int mode) {
		this.mode = mode;
		this.activity = a;
	}

	@Override
	public void run() {
		switch (mode) {
		case 0: //open initial animation...
			if (activity.scaleUpAnimation != null)
				activity.updateImage.startAnimation(activity.scaleUpAnimation);
			activity.updateImage.setVisibility(View.VISIBLE);
			break;
		case 1:
			// rate dialog:
			final SharedPreferences settings = activity.getSharedPreferences(activity.getString(R.string.strPrefFile), Context.MODE_PRIVATE);
			// When neverAgain is true, the counters are no longer updated and the dialog never
			// appears.
			final boolean rateFlag = settings.getBoolean("neverAgain", false);
			if (!rateFlag) {
				final SharedPreferences.Editor editor = settings.edit();
				long count = settings.getLong("countLaunches", 0);
				count++;
				editor.putLong("countLaunches", count);
				// Get date of first launch
				Long first = settings.getLong("dtFirstLaunch", 0);
				if (first == 0L) {
					first = System.currentTimeMillis();
					editor.putLong("dtFirstLaunch", first);
				}

				// Both conditions must hold: at least 3 launches and 259,200,000 ms (3 days) since
				// the first launch. A third launch two days in shows nothing. Because the count
				// only grows, the check passes on every later run while neverAgain stays false and
				// dtFirstLaunch is unchanged.
				if (count >= 3L && System.currentTimeMillis() >= first + (3L * 24L * 3600L * 1000L) /*3 days*/) {
					try {
						// The time-seeded Random is handed only to RateLaterListener.
						final Random r = new Random();
						r.setSeed(System.currentTimeMillis());
						final Dialog dialog = new Dialog(activity);
						dialog.setTitle(activity.getString(R.string.strRate) + " " + activity.getString(R.string.app_name));
						final LinearLayout layout = new LinearLayout(activity);
						layout.setOrientation(LinearLayout.VERTICAL);
						final TextView tv = new TextView(activity);
						tv.setText(activity.getString(R.string.strTextRateDialog));
						tv.setWidth(240);
						tv.setPadding(4, 0, 4, 10);
						layout.addView(tv);
						final Button b1 = new Button(activity);
						b1.setText(activity.getString(R.string.strRateNow));
						b1.setOnClickListener(new RateNowListener(activity, dialog));
						layout.addView(b1);

						final Button b2 = new Button(activity);
						b2.setText(activity.getString(R.string.strRateLater));
						// Each listener gets the same editor that is committed below, along with
						// the dialog to close.
						b2.setOnClickListener(new RateLaterListener(editor, r, dialog));
						layout.addView(b2);

						final Button b3 = new Button(activity);
						b3.setText(activity.getString(R.string.strAlreadyRated));
						// The trailing 0 and 1 are the only thing that tells the "already rated"
						// and "never" buttons apart.
						b3.setOnClickListener(new RateChoiceListener(editor, dialog, 0));
						layout.addView(b3);

						final Button b4 = new Button(activity);
						b4.setText(activity.getString(R.string.strRateNo));
						b4.setOnClickListener(new RateChoiceListener(editor, dialog, 1));
						layout.addView(b4);

						dialog.setContentView(layout);
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("ERROR", String.valueOf(e.getMessage()));
					}
				}
				// This runs whether or not the dialog appeared and before any button is pressed.
				// Edits a listener makes later through this editor are not saved by this commit
				// and need their own commit or apply.
				editor.commit(); // Commit the edits!
			}
			break;
		default:
			break;
		}
	}
	
}
