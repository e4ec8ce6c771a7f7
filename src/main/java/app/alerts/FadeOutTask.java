/*
 * Two-mode runnable acting on one view. Mode 0 attaches a one-second accelerating fade from opaque
 * to transparent. Any other mode removes the view from the MainActivity main layout reached
 * through owner.
 */
package app.alerts;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zenrodor.mn.alertavale.MainActivity;

import support.ActivityHolder;

public final class FadeOutTask implements Runnable {
	
	public final ActivityHolder owner;
	public final View view;
	public final int mode;

	public FadeOutTask(final ActivityHolder owner, final View v, final int m) {
		this.mode = m;
		this.owner = owner;
		this.view = v;
	}

	@Override
	public void run() {
		switch (mode) {
		case 0:
			//start animation
			final Animation mainAnimation = new AlphaAnimation(1.0f, 0.0f);  
			mainAnimation.setInterpolator(new AccelerateInterpolator());
			mainAnimation.setDuration(1000);
			// Unlike startAnimation, setAnimation only attaches the animation to the view and does
			// not itself start playback.
			view.setAnimation(mainAnimation);
			break;
		default:
			// owner.activity must hold a MainActivity, otherwise this cast throws a
			// ClassCastException.
			final MainActivity activity = (MainActivity) owner.activity;
			activity.mainLayout.removeView(view);
			break;
		}
	}
}
