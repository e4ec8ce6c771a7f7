/*
 * Tap listener for the rain bar series. It builds a balloon text from the tapped point and hands
 * it to ActivityHolder.balloon, which places it in the main layout. It then schedules two fade
 * tasks on the activity's handler. The same object also stores whatever controller is passed to A.
 */
package androidx.activity.result;

import android.graphics.Rect;
import android.widget.TextView;

import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;
import com.zenrodor.mn.alertavale.MainActivity;

import app.alerts.FadeOutViewTask;
import support.ActivityHolder;

/**
 * The rain bars' tap listener: a balloon with the bar's hour (as HourFormatter shows X) and rain.
 * Also keeps the video controller that the native ad mapper hands it.
 */
public final class c_2 implements OnDataPointTapListener {

	/** The MainActivity. */
	public Object activity;
	public Object videoController;
	final Rect hourBounds, rainBounds;

	public c_2(MainActivity a, Rect hourBounds, Rect rainBounds, int unused) {
		activity = a;
		this.hourBounds = hourBounds;
		this.rainBounds = rainBounds;
	}

	@Override
	public void onTap(Series series, DataPointInterface point) {
		MainActivity a = (MainActivity) activity;
		// The cast to int truncates toward zero, so an X of 14.7 shows as "14h". String.format
		// uses the default locale, so a Y of 3.456 becomes "3.46mm" or "3,46mm".
		TextView balloon = ActivityHolder.balloon(a, (int) point.getX() + "h\n" +
			String.format("%.02f", point.getY()) + "mm", hourBounds, rainBounds);
		// Both tasks receive this listener and the same balloon, with modes 0 and 1. They run 2000
		// ms and 3000 ms after the tap, so mode 0 always runs a second before mode 1.
		a.handler.postDelayed(new FadeOutViewTask(this, balloon, 0), 2000);
		a.handler.postDelayed(new FadeOutViewTask(this, balloon, 1), 3000);
	}

	public void A(Object controller) {
		videoController = controller;
	}
}
