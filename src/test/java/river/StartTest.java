/*
 * Starts the main activity once with the station list served and once with no server at all.
 */
package river;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, with the data server stand-in up and down. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void stationsFromTheServerWithTheSavedOneSelected() throws Exception {
		River r = new River();
		try {
			// Readings for 7331 let the saved station's load end, which start waits for.
			r.readings(7331, "normal", new double[] {0}, 2.0);
			MainActivity a = r.start(7331);
			// Three stations come from the list file, and the option spinner has six entries.
			assertEquals(3, a.stationSpinner.getCount());
			assertEquals(6, a.optionSpinner.getCount());
			assertEquals("Ponte", ((Station) a.stationSpinner.getItemAtPosition(2)).description);
			assertEquals(R.drawable.sc_apiuna_bandeira, ((Station) a.stationSpinner.getItemAtPosition(0)).imageResource);
			// 7331 is second in the served list, so position 1 shows that the saved station was
			// selected.
			assertEquals(1, a.stationSpinner.getSelectedItemPosition());
			assertEquals(7331, a.station.code);
		} finally {
			r.stop();
		}
	}

	@Test
	public void serverDownStillStartsAndShowsTheProblem() {
		// No River is made here, so nothing serves the station list and the spinner stays empty.
		MainActivity a = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
		River.await(() -> a.option != null && a.infoLabel.getVisibility() == View.VISIBLE);
		assertEquals(0, a.stationSpinner.getCount());
		assertEquals(a.getString(R.string.strNoDataProblem), a.infoLabel.getText().toString());
	}
}
