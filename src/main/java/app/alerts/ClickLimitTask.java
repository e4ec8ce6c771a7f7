/*
 * Tracks a persistent click counter under the key "CountClicks" and, once a click brings it to
 * four or more, stores a deadline under "EXPIREDATE" and closes the app.
 */
package app.alerts;

import android.content.Context;
import android.os.Build;

import com.zenrodor.mn.alertavale.MainActivity;
import com.google.android.gms.internal.ads.x51;

import java.util.concurrent.TimeUnit;

import tasks.TimedTask;

public final class ClickLimitTask extends TimedTask {

    public final MainActivity activity;

    public ClickLimitTask(final MainActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onClicked() {
        int innerClicks = MainActivity.DEFAULT_FLAG;
        innerClicks = x51.n(activity.getApplicationContext(), "CountClicks");
        ++innerClicks;
        x51.D(innerClicks, activity.getApplicationContext(), "CountClicks");
        // Nothing in this method resets the counter, so every click from the fourth on stores a
        // fresh deadline and closes the app again.
        if (innerClicks >= 4) {
            final Context applicationContext = activity.getApplicationContext();
            // 24 × 215 + 8 = 5168 hours, converted to milliseconds and added to the current time.
            x51.F("EXPIREDATE", System.currentTimeMillis()
                    + TimeUnit.HOURS.toMillis(24L * 215L + 8L), applicationContext); // 215 days and 8 hours
            // finishAndRemoveTask exists only from Lollipop (API 21); older versions end the whole
            // process with System.exit instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                activity.finishAndRemoveTask();
            else
                System.exit(0);
        }
    }
}
