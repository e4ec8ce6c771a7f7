// Stand-in for the ad SDK's banner view (AdView): no network; a load is answered as loaded on the
// main thread, the banner is a plain coloured strip with the word "Anúncio", a click reports z().
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import n2.c_2;
import n2.f_2;

public class AdView extends View {

	private c_2 listener;
	private boolean loaded;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> {
			if (loaded && listener != null) listener.z();
		});
	}

	public void setAdListener(final c_2 adListener) {
		listener = adListener;
	}

	/** Loads the request: reported as loaded (d()) a moment later, as the SDK does. */
	public void a(final f_2 request) {
		// The request is ignored and the load never fails, unlike the SDK's AdView, which fetches
		// an ad over the network and can report a load failure instead.
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			invalidate();
			if (listener != null) listener.d();
		});
	}

	@Override
	protected void onMeasure(final int widthSpec, final int heightSpec) {
		final float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * dp), widthSpec), resolveSize((int) (50 * dp), heightSpec));
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if (!loaded) return;
		canvas.drawColor(Color.rgb(255, 193, 7));
		paint.setColor(Color.BLACK);
		paint.setTextSize(getHeight() / 2.5f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Anúncio", getWidth() / 2f, getHeight() * 0.65f, paint);
	}
}
