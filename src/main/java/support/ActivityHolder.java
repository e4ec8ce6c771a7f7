/*
 * Serves two roles, chosen by constructor. With rects and a date format it is the level graph's
 * tap listener. It builds the text and calls the static balloon helper, which c_2 also uses for
 * rain bars. With an int it is the billing callback chain. Connecting leads to f, which queries
 * in-app purchases. The answer reaches b, and new purchases reach a. Both record ownership through
 * x51 under ITEM. s reconnects after a disconnect.
 */
package support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.x51;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;
import com.zenrodor.mn.alertavale.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.alerts.FadeOutTask;

/**
 * (MainActivity, Rect, Rect, SimpleDateFormat): the level series' tap listener, a balloon with the
 * point's date/time and level. (int): the main screen's purchase checker, which records through
 * x51 whether the ad-free item is owned.
 */
public final class ActivityHolder implements OnDataPointTapListener, w1.c_2, w1.l_2, w1.m_2 {

	/**
	 * Must equal the key that x51.s reads, or an owned purchase would never count as owned.
	 */
	static final String ITEM = "freeadsalertavale";

	/** The MainActivity. */
	public Object activity;
	/**
	 * Only the int constructor sets this, to the object itself.
	 */
	public Object purchasesListener;
	/**
	 * Neither constructor sets this, so it must be assigned before a connection result or a
	 * disconnect arrives. Likewise, activity must be set before b or a run, because they cast it
	 * to Context.
	 */
	public w1.b_2 billingClient;
	Rect dateBounds, levelBounds;
	SimpleDateFormat format;

	public ActivityHolder(MainActivity a, Rect dateBounds, Rect levelBounds, SimpleDateFormat format) {
		activity = a;
		this.dateBounds = dateBounds;
		this.levelBounds = levelBounds;
		this.format = format;
	}

	public ActivityHolder(int unused) {
		purchasesListener = this;
	}

	@Override
	public void onTap(Series series, DataPointInterface point) {
		MainActivity a = (MainActivity) activity;
		// X is read as epoch milliseconds: it is truncated to long, made a Date and formatted. Y
		// is a level with two decimals, in the default locale, followed by "m".
		TextView balloon = balloon(a, format.format(new Date((long) point.getX())) + "\n" +
			String.format("%.02f", point.getY()) + "m", dateBounds, levelBounds);
		a.handler.postDelayed(new FadeOutTask(this, balloon, 0), 2000);
		a.handler.postDelayed(new FadeOutTask(this, balloon, 1), 3000);
	}

	/** Adds a balloon with the text at the last touch in the main layout, sized from its text and the two label bounds. */
	public static TextView balloon(MainActivity a, String text, Rect top, Rect bottom) {
		TextView tv = new TextView(a);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);
		tv.setBackgroundColor(Color.parseColor("#eeffffe0"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.levelGraph.getGridLabelRenderer().getTextSize());
		// Padding is half the height of the top label bounds. That padding is counted twice in the
		// height below.
		int pad = top.height() / 2;
		tv.setPadding(pad, pad, pad, pad);
		tv.measure(0, 0); // unspecified: as wide as its widest line
		int w = tv.getMeasuredWidth();
		// The height is fixed from the label bounds, not measured. For example, a top of 20 px and
		// a bottom of 16 px give a pad of 10 and a height of 2×36 + 20 = 92.
		int h = 2 * (top.height() + bottom.height()) + 2 * pad;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		// Clamping keeps the balloon inside the layout. With touchX 1000, a width of 1080 and w
		// 200, it sits at min(1000, 880) = 880. If w is wider than the layout, the result is 0.
		lp.leftMargin = (int) Math.max(0, Math.min(a.touchX, a.mainLayout.getWidth() - w));
		// The balloon sits above the touch point, but is moved down to 0 when the touch is within
		// h pixels of the top.
		lp.topMargin = (int) Math.max(0, a.touchY - h);
		a.mainLayout.addView(tv, lp);
		return tv;
	}

	/** Billing connected: query the in-app purchases. */
	@Override
	public void f(w1.h_2 result) {
		// Any other result code does nothing, so no purchases are queried and the stored flag
		// keeps its old value.
		if (result.b == 0) {
			w1.o_2 params = new w1.o_2(0);
			params.b = "inapp";
			billingClient.c(new c3.d_2(params, 0), this);
		}
	}

	/** Billing disconnected: reconnect. */
	@Override
	public void s() {
		billingClient.d(this);
	}

	/** Owned purchases answered: record whether the item is owned. */
	@Override
	public void b(w1.h_2 result, List<Purchase> purchases) {
		// Writes 0 when the item is missing, so a purchase that is no longer listed switches ads
		// back on at the next start.
		if (result.b == 0 && purchases != null)
			x51.D(owns(purchases) ? 1 : 0, (Context) activity, ITEM);
	}

	/** Purchases updated (new ones only): record the item when it is among them. */
	@Override
	public void a(w1.h_2 result, List<Purchase> purchases) {
		// Only ever writes 1, because an update list that lacks the item says nothing about
		// purchases made earlier.
		if (result.b == 0 && purchases != null && owns(purchases))
			x51.D(1, (Context) activity, ITEM);
	}

	/** Whether the list holds the item in purchased (not pending) state. */
	static boolean owns(List<Purchase> purchases) {
		// A missing purchaseState reads as 1 and so counts as owned. Only state 4 is left out.
		// Product ids are matched through the product list returned by a().
		for (Purchase p : purchases)
			if (p.a().contains(ITEM) && p.c.optInt("purchaseState", 1) != 4)
				return true;
		return false;
	}
}
