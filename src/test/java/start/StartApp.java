/*
 * Serves the folder named by the data system property through DataServer, starts whatever activity
 * the package's launch intent names, waits for its loads and writes the drawn screen to
 * target/screen.png. The server is stopped in finally, so it ends even when a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zenrodor.mn.alertavale.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.DataServer;

/**
 * The start (README): does the host's part. It serves the folder named by -Ddata through the data
 * server stand-in, starts the launcher's activity, lets the loads finish and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer server = DataServer.start(System.getProperty("data"));
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenrodor.mn.alertavale");
			Class<? extends Activity> type =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			MainActivity activity = (MainActivity) Robolectric.buildActivity(type, launch).setup().get();
			// Up to 100 rounds of idle plus a 100 ms real sleep, about 10 s in all, until readings
			// exist and the progress bar is hidden. The loop ends without failing if they never
			// do.
			for (int i = 0; i < 100 && (activity.readings.isEmpty() || activity.progressBar.getVisibility() == View.VISIBLE); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			// Runs whatever the last load posted before drawing.
			shadowOf(Looper.getMainLooper()).idle();
			View root = activity.getWindow().getDecorView();
			// An exact measure and layout fix the picture at 1080 x 1920 to match the bitmap.
			root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 1080, 1920);
			Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The target folder must exist, or FileOutputStream throws. PNG ignores the quality
			// value of 100.
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen written to target/screen.png");
		} finally {
			server.stop(0);
		}
	}
}
