/*
 * Runs the main activity against a local server and checks each option: the panel after a station
 * change, the level and rain graphs with their tap balloons, accumulated and tabular rain, the
 * satellite page with its refresh timer, contacts for each station's city, and problem messages.
 * Readings are written newest first, and the app's readings list holds them oldest first, so the
 * newest is at the last index.
 */
package river;

import static org.junit.Assert.*;
import static river.River.text;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.x51;
import com.jjoe64.graphview.series.DataPoint;
import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import f.v0_2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import util.JsonFetcher;

/** Readings, graphs, tables, satellite, contacts and problem messages, on the data server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RiverViewsTest {
	River r;

	@Before
	public void serve() throws Exception {
		r = new River();
	}

	@After
	public void stop() {
		r.stop();
	}

	@Test
	public void selectingStationLoadsItsReadingsSavesItAndFillsPanel() throws Exception {
		r.readings(7331, "alerta", new double[] {0.4}, 2.35, 2.30, 2.25, 2.20, 2.15);
		// -1 is none of the three codes. Position 0 is Apiuna, 7316, which has no readings file,
		// until the switch to 7331.
		MainActivity a = r.start(-1); // first station
		a.stationSpinner.setSelection(1, false); // one load: Robolectric's setSelection(1) also calls the listener itself
		// The load ends on another thread, so the wait checks the new code, non-empty readings and
		// a hidden progress bar together.
		River.await(() -> a.station.code == 7331 && !a.readings.isEmpty() && a.progressBar.getVisibility() != View.VISIBLE);
		assertEquals(7331, x51.n(a, "DefaultEstacao"));
		assertEquals(5, a.readings.size());
		// The newest level, 2.35, is shown with a trailing space.
		assertEquals(String.format("%.02f", 2.35) + "m ", a.levelValue.getText().toString());
		// Index 4 is the newest of the five readings.
		assertEquals(new SimpleDateFormat("HH:mm").format(a.readings.get(4).date) + "h", a.hourLabel.getText().toString());
		assertEquals(a.getString(R.string.strOpcaoPrecipitacao) + ": " + String.format("%.02f", 0.4) + "mm", a.rainLabel.getText().toString());
		assertEquals(a.getString(R.string.strStatusAlerta), a.statusValue.getText().toString());
		assertEquals(Color.parseColor("#f7a500"), a.statusValue.getCurrentTextColor());
		// The newest three steps rise from 2.20 to 2.35, which gives the expected +0.15 m/h.
		assertEquals(a.getString(R.string.strTendenciaSubindo) + " +" + String.format("%.02f", 0.15) + "m/h", a.trendLabel.getText().toString());
	}

	@Test
	public void levelGraphAndItsTapBalloon() throws Exception {
		r.readings(7331, "normal", new double[] {0}, 2.35, 2.30, 2.25, 2.20);
		MainActivity a = r.start(7331);
		assertEquals(View.VISIBLE, a.levelGraph.getVisibility());
		assertSame(a.levelSeries, a.levelGraph.getSeries().get(0));
		// Index 3 is the newest of four, and the series' right edge is its timestamp in
		// milliseconds.
		long newest = a.readings.get(3).date.getTime();
		assertEquals(newest, a.levelSeries.getHighestValueX(), 0);
		assertEquals(2.20, a.levelSeries.getLowestValueY(), 1e-9);
		int children = a.mainLayout.getChildCount();
		// Set by hand before the tap, because the test calls the listener directly and no touch
		// event occurs.
		a.touchX = 100;
		a.touchY = 300;
		River.tapListener(a.levelSeries).onTap(a.levelSeries, new DataPoint(newest, 2.35));
		// The balloon is appended after the existing children, so it sits at the old child count.
		TextView balloon = (TextView) a.mainLayout.getChildAt(children);
		assertEquals(new SimpleDateFormat("dd/MM HH:mm").format(a.readings.get(3).date) + "\n" + String.format("%.02f", 2.35) + "m",
			balloon.getText().toString());
		// At 1950 ms the balloon is still static. Stepping one task at a time catches the moment
		// its fade starts, which idling through the whole span would run past; 1500 ms later it is
		// removed.
		River.idle(1950);
		assertNull(balloon.getAnimation());
		River.step(() -> balloon.getAnimation() != null); // fades
		assertSame(a.mainLayout, balloon.getParent());
		River.idle(1500);
		assertNull(balloon.getParent()); // then removed
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
	public void rainGraphHourlyBarsAndTheirTapBalloon() throws Exception {
		// Rains cycle 0.5, 1, 10 over eight rows, newest first. Rows 0-3 sum to 0.5+1+10+0.5 =
		// 12.0 and rows 4-7 to 1+10+0.5+1 = 12.5.
		r.readings(7331, "normal", new double[] {0.5, 1.0, 10.0}, 2, 2, 2, 2, 2, 2, 2, 2);
		MainActivity a = r.start(7331);
		River.option(a, 1, () -> a.rainGraph.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList(12.0f, 12.5f), new ArrayList<>(a.rainValues));
		assertEquals(2, a.rainSeries.getHighestValueX(), 0); // bars 1..n
		assertEquals(12.5, a.rainSeries.getHighestValueY(), 1e-6);
		assertTrue(a.rainSeries.getValueDependentColor() instanceof v0_2);
		int children = a.mainLayout.getChildCount();
		// Tapping bar 2 labels it 2h with its 12.5 mm.
		River.tapListener(a.rainSeries).onTap(a.rainSeries, new DataPoint(2, 12.5));
		TextView balloon = (TextView) a.mainLayout.getChildAt(children);
		assertEquals("2h\n" + String.format("%.02f", 12.5) + "mm", balloon.getText().toString());
		River.idle(1950);
		assertEquals(2, balloon.getLineCount()); // each line whole
		assertNull(balloon.getAnimation());
		River.step(() -> balloon.getAnimation() != null);
		assertSame(a.mainLayout, balloon.getParent());
		River.idle(1500);
		assertNull(balloon.getParent());
	}

	@Test
	public void accumulatedRows() throws Exception {
		// Twelve rows of 0.5 mm make three full hours of 2.0 mm each, so the 1-hour row holds 2.0
		// and the 3-hour row 6.0.
		r.readings(7331, "normal", new double[] {0.5}, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2);
		MainActivity a = r.start(7331);
		River.option(a, 2, () -> a.accumulatedScroll.getVisibility() == View.VISIBLE);
		assertEquals(2, a.accumulatedLayout.getChildCount());
		View row = a.accumulatedLayout.getChildAt(1);
		assertEquals("3 " + a.getString(R.string.strHoras), text(row, R.id.lblHoras));
		assertEquals(String.format("%.01f", 6.0) + "mm", text(row, R.id.lblValorHora));
		assertEquals(View.GONE, a.levelGraph.getVisibility());
	}

	@Test
	public void tableRows() throws Exception {
		r.readings(7331, "normal", new double[] {0.2}, 2.35, 2.30, 2.25);
		MainActivity a = r.start(7331);
		River.option(a, 3, () -> a.tableScroll.getVisibility() == View.VISIBLE);
		assertTrue(a.tableLoaded);
		// One table row per reading, newest first, so child 0 matches readings index 2.
		assertEquals(3, a.tableLayout.getChildCount());
		View newest = a.tableLayout.getChildAt(0);
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(a.readings.get(2).date), text(newest, R.id.lblData));
		assertEquals(String.format("%.02f", 2.35) + "m", text(newest, R.id.lblNivel));
		// The table shows rain with one decimal, while the panel label uses two.
		assertEquals(String.format("%.01f", 0.2) + "mm", text(newest, R.id.lblPrecipitacao));
	}

	@Test
	public void satellitePageAndRefreshButtonWithItsTimer() throws Exception {
		r.readings(7331, "normal", new double[] {0}, 2.0);
		MainActivity a = r.start(7331);
		// Five minutes of looper time bring the refresh image back.
		River.idle(5 * 60 * 1000);
		assertEquals(View.VISIBLE, a.updateImage.getVisibility());
		r.readings(7331, "normal", new double[] {0}, 2.5, 2.0);
		a.updateImage.performClick(); // option 1: reloads the readings
		// The file now has two rows, so the level label shows the new newest value, 2.5.
		River.await(() -> a.readings.size() == 2 && a.progressBar.getVisibility() != View.VISIBLE);
		assertEquals(String.format("%.02f", 2.5) + "m ", a.levelValue.getText().toString());
		// The click hides the image until another five minutes pass.
		assertEquals(View.GONE, a.updateImage.getVisibility());
		River.idle(5 * 60 * 1000);
		assertEquals(View.VISIBLE, a.updateImage.getVisibility());

		River.option(a, 4, () -> a.satelliteLayout.getVisibility() == View.VISIBLE);
		ShadowWebView web = org.robolectric.Shadows.shadowOf(a.satelliteView);
		ShadowWebView.LoadData page = web.getLastLoadData();
		// The satellite page is HTML passed to loadData; the test only checks that it names the
		// animation image.
		assertTrue(page.data.contains("animationzoom.gif"));
		a.updateImage.performClick(); // option 4: reloads the page
		// A reload records a new LoadData instead of reusing the previous one.
		assertNotSame(page, web.getLastLoadData());
		assertEquals(View.GONE, a.updateImage.getVisibility());
		River.idle(5 * 60 * 1000);
		assertEquals(View.VISIBLE, a.updateImage.getVisibility());
	}

	@Test
	public void contactsGeneralAndTheStationsCity() throws Exception {
		r.readings(7331, "normal", new double[] {0}, 2.0);
		// 9000 gets readings too, so its load can end after the later switch.
		r.readings(9000, "normal", new double[] {0}, 1.0);
		MainActivity a = r.start(7331);
		River.option(a, 5, () -> a.contactsScroll.getVisibility() == View.VISIBLE);
		JSONArray general = JsonFetcher.readJsonArray(a, R.raw.information), city = JsonFetcher.readJsonArray(a, R.raw.cidade_blumenau);
		// General contacts come first and the city's follow, so the city's first row is at index
		// general.length().
		assertEquals(general.length() + city.length(), a.contactsLayout.getChildCount());
		assertEquals(general.getJSONObject(0).getString("o"), text(a.contactsLayout.getChildAt(0), R.id.lblName));
		assertEquals(city.getJSONObject(0).getString("v"), text(a.contactsLayout.getChildAt(general.length()), R.id.lblPhone));
		// Ponte has no city list, so after the switch only the general contacts remain.
		a.stationSpinner.setSelection(2); // no city
		River.await(() -> a.station.code == 9000 && a.contactsLayout.getChildCount() == general.length()
			&& a.progressBar.getVisibility() != View.VISIBLE);
	}

	@Test
	public void failingServerAndNoRecentReadingsShowProblems() throws Exception {
		MainActivity a = r.start(7316); // no readings file: 404
		// The 404 is expected to show the connection message and a status of --.
		assertEquals(a.getString(R.string.strConnectionProblem), a.infoLabel.getText().toString());
		assertEquals(View.VISIBLE, a.infoLabel.getVisibility());
		assertEquals("--", a.statusValue.getText().toString());
		// A row 73 hours old lies beyond the 72-hour limit, so the reload finds the file but no
		// usable reading.
		r.write("medicoes/7316.json", "[" + River.row(73 * 60, 2.0, 0, "normal") + "]");
		a.updateImage.performClick();
		River.await(() -> a.getString(R.string.strNoDataProblem).equals(a.infoLabel.getText().toString()));
		assertEquals(View.GONE, a.levelGraph.getVisibility());
	}
}
