/*
 * Same two-mode runnable as FadeOutTask, but the owner is typed as androidx.activity.result.c_2.
 * Mode 0 attaches a one-second fade-out to the view. Every other value of mode, including negative
 * ones, takes the removal branch.
 */
package app.alerts;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zenrodor.mn.alertavale.MainActivity;

/**
 * Behaves like FadeOutTask, but in removal mode the activity comes from owner.activity, which must
 * hold a MainActivity.
 */
public final class FadeOutViewTask implements Runnable {
	
	public final androidx.activity.result.c_2 owner;
	public final View view;
	public final int mode;

    public FadeOutViewTask(final androidx.activity.result.c_2 owner, final View v, final int m) {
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
			// The alpha goes from 1.0 to 0.0 over 1000 ms. Because of AccelerateInterpolator, the
			// view dims slowly at first and fastest near the end.
			mainAnimation.setDuration(1000);
			view.setAnimation(mainAnimation);
			break;
		default:
			final MainActivity activity = (MainActivity) owner.activity;
			// Only the view given to the constructor is removed; its animation state is not
			// touched here.
			activity.mainLayout.removeView(view);
			break;
		}
	}
}
