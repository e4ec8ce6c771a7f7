/*
 * Serves a fresh temp folder, holding a three-station list and per-station reading files, through
 * DataServer, and builds the main activity against it. Tests write files first, then call start,
 * and move the main looper with await, step and idle, because loads end on other threads while the
 * looper only runs when told. stop ends the server.
 */
package river;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.x51;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.sun.net.httpserver.HttpServer;
import com.zenrodor.mn.alertavale.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.DataServer;

/** The data server stand-in on a temp folder with generated readings, and the main screen on it. */
final class River {
	static final int CODE = 7331; // Blumenau, 2nd station
	final File dir;
	final HttpServer server;
	boolean stopped;

	River() throws Exception {
		// A new folder for each River, so files written by one test never reach another.
		dir = Files.createTempDirectory("river").toFile();
		new File(dir, "medicoes").mkdir();
		write("estacoes.json", "[{\"cd_estacao\":7316,\"ds_estacao\":\"Apiuna\"},{\"cd_estacao\":7331,\"ds_estacao\":\"Blumenau\"},{\"cd_estacao\":9000,\"ds_estacao\":\"Ponte\"}]");
		server = DataServer.start(dir.getPath());
	}

	void write(String name, String json) throws Exception {
		// Files.writeString replaces an existing file, so a test can change a station's readings
		// before a reload.
		Files.writeString(new File(dir, name).toPath(), json);
	}

	/** A reading row taken minutes ago. */
	static String row(long minutesAgo, double level, double rain, String status) {
		// Uses the default time zone and keeps minutes only; minutesAgo 15 gives the clock time a
		// quarter hour back.
		String date = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(System.currentTimeMillis() - minutesAgo * 60000));
		// Locale.US keeps a decimal point whatever the default locale is: level 2.35 becomes 2.350
		// and rain 0.4 becomes 0.40.
		return String.format(Locale.US, "{\"cd_estacao\":%d,\"vlr_nivel\":%.3f,\"vlr_precipitacao\":%.2f,\"data\":\"%s\",\"status\":\"%s\"}",
			CODE, level, rain, date, status);
	}

	/** Station code's readings every 15 min, newest first as the server sends them. */
	void readings(int code, String status, double[] rains, double... levels) throws Exception {
		StringBuilder sb = new StringBuilder("[");
		// levels[i] is 15*i minutes old, and rains repeat in a cycle: {0.5, 1, 10} over five
		// levels gives 0.5, 1, 10, 0.5, 1. An empty rains array fails on the remainder.
		for (int i = 0; i < levels.length; i++)
			sb.append(i == 0 ? "" : ",").append(row(15L * i, levels[i], rains[i % rains.length], status));
		write("medicoes/" + code + ".json", sb.append(']').toString());
	}

	/** The main screen with the saved default station, once its readings load has ended. */
	MainActivity start(int defaultStation) {
		x51.D(defaultStation, RuntimeEnvironment.getApplication(), "DefaultEstacao");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> a.station != null && a.option != null && a.progressBar.getVisibility() != View.VISIBLE);
		return a;
	}

	/** Picks an option (spinner position) and waits until the condition holds. */
	static void option(MainActivity a, int position, BooleanSupplier done) {
		a.optionSpinner.setSelection(position);
		await(done);
	}

	static void await(BooleanSupplier done) {
		// Each round moves the looper 10 ms and sleeps 20 ms of real time so fetches can post
		// back; after 300 rounds the assertion fails.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			idle(10);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}

	/** Runs the main looper's tasks one at a time until the condition holds. */
	static void step(BooleanSupplier done) {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(done.getAsBoolean());
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The tap listener that the app set on the series, as GraphView would call it. */
	static OnDataPointTapListener tapListener(BaseSeries series) throws Exception {
		// Read by reflection, so a renamed field throws NoSuchFieldException and an unset listener
		// gives null.
		Field f = BaseSeries.class.getDeclaredField("mOnDataPointTapListener");
		f.setAccessible(true);
		return (OnDataPointTapListener) f.get(series);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	void stop() {
		// The flag lets a test stop the server early while the @After call still runs.
		if (!stopped)
			server.stop(0);
		stopped = true;
	}
}
