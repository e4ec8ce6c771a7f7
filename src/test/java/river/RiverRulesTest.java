/*
 * Checks the rules behind the readings panel, the rain sums, the problem messages and the table,
 * against a local server. Trend text comes from level sequences set straight into the activity's
 * readings. Other tests check which served rows survive loading, and the per-row differences and
 * colours.
 */
package river;

import static org.junit.Assert.*;
import static river.River.text;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import java.util.Date;

import model.Measurement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the river data views rest on. */
@RunWith(RobolectricTestRunner.class)
public class RiverRulesTest {
	River r;

	@Before
	public void serve() throws Exception {
		r = new River();
	}

	@After
	public void stop() {
		r.stop();
	}

	static String f(double v) {
		// Two decimals in the default locale; -0.11/3, for example, gives -0.04.
		return String.format("%.02f", v);
	}

	/** The trend text for levels oldest first. */
	static String trend(MainActivity a, double... levels) {
		// Replaces the loaded readings with ones all dated now, in the given order, oldest first,
		// then reruns updateLatestReading on them.
		a.readings.clear();
		for (double level : levels) {
			Measurement m = new Measurement();
			m.date = new Date();
			m.level = level;
			m.status = 1;
			a.readings.add(m);
		}
		a.updateLatestReading();
		return a.trendLabel.getText().toString();
	}

	@Test
	public void trendText() throws Exception {
		// One reading lets start finish its load; trend then swaps the readings.
		r.readings(7331, "normal", new double[] {0}, 2.0);
		MainActivity a = r.start(7331);
		String up = a.getString(R.string.strTendenciaSubindo), down = a.getString(R.string.strTendenciaDescendo);
		String stable = a.getString(R.string.strTendenciaEstavel);
		// 2.50 down to 2.39 is a drop of 0.11, and the expected rate is that drop divided by 3,
		// -0.0367, shown as -0.04.
		assertEquals(down + " " + f(-0.11 / 3) + "m/h", trend(a, 2.50, 2.49, 2.48, 2.47, 2.46, 2.45, 2.44, 2.43, 2.42, 2.41, 2.40, 2.39)); // 12: / 3
		// The last three steps rise from 2.00 to 2.12, which gives the expected +0.12 m/h.
		assertEquals(up + " +" + f(0.12) + "m/h", trend(a, 2, 2, 2, 2, 2, 2.04, 2.08, 2.12)); // 8..11: 3-step change >= 0.1
		assertEquals(stable, trend(a, 2, 2, 2, 2, 2, 2, 2, 2));
		assertEquals(stable, trend(a, 2, 2.01, 2, 2.01, 2)); // small swings
		assertEquals(down + " " + f(-0.05) + "m/15min", trend(a, 2.05, 2.0)); // 1..3: last step
		assertEquals(stable, trend(a, 2.0, 2.005));
	}

	@Test
	public void hourlyAndAccumulatedSumsSkipOldAndEmptyRows() throws Exception {
		StringBuilder rows = new StringBuilder("[");
		for (int i = 0; i < 13; i++) {
			// Rain i/10 gives 0, 0.1 … 1.2 over 13 rows. Groups of four rows sum to 0.6, 2.2 and
			// 3.8, and the thirteenth row makes no full hour.
			rows.append(River.row(15L * i, 2.0, i / 10.0, "normal")).append(',');
			if (i == 2)
				rows.append(River.row(35, 0.0, 9, "normal")).append(','); // no level: dropped
		}
		// The 9 mm on the two dropped rows would change every sum if either row were kept.
		r.write("medicoes/7331.json", rows.append(River.row(73 * 60, 2.0, 9, "normal")).append(']').toString()); // older than 72 h
		MainActivity a = r.start(7331);
		assertEquals(13, a.readings.size());
		assertEquals(3, a.rainValues.size()); // full hours only, newest first
		assertEquals(0.6, a.rainValues.get(0), 1e-4);
		assertEquals(2.2, a.rainValues.get(1), 1e-4);
		assertEquals(3.8, a.rainValues.get(2), 1e-4);
		assertEquals(2, a.accumulatedRows.size());
		assertEquals("1 " + a.getString(R.string.strHora), a.accumulatedRows.get(0).label);
		assertEquals(0.6, a.accumulatedRows.get(0).value, 1e-4);
		// 6.6 is 0.6 + 2.2 + 3.8, the three-hour total.
		assertEquals(6.6, a.accumulatedRows.get(1).value, 1e-4);
	}

	@Test
	public void invalidRowAndServerDownShowProblems() throws Exception {
		// Removing vlr_nivel leaves a row with no level, which is expected to give the data
		// problem and not the connection problem.
		r.write("medicoes/7331.json", "[" + River.row(0, 2.0, 0, "normal").replace("\"vlr_nivel\":2.000,", "") + "]");
		MainActivity a = r.start(7331);
		assertEquals(a.getString(R.string.strNoDataProblem), a.infoLabel.getText().toString());
		// With the server stopped, the next reload fails and the message becomes the connection
		// problem.
		r.stop();
		a.updateImage.performClick();
		River.await(() -> a.getString(R.string.strConnectionProblem).equals(a.infoLabel.getText().toString()));
	}

	@Test
	public void tableDifferencesAndRowColours() throws Exception {
		String[] status = {"normal", "atencao", "alerta", "emergencia", "semregra"};
		double[] level = {2.35, 2.30, 2.30, 2.40, 2.40};
		StringBuilder rows = new StringBuilder("[");
		for (int i = 0; i < 5; i++)
			rows.append(i == 0 ? "" : ",").append(River.row(15L * i, level[i], 0, status[i]));
		r.write("medicoes/7331.json", rows.append(']').toString());
		MainActivity a = r.start(7331);
		River.option(a, 3, () -> a.tableScroll.getVisibility() == View.VISIBLE);
		// Each row is compared with the next older one: 2.35-2.30, 2.30-2.30, 2.30-2.40,
		// 2.40-2.40. The oldest row has nothing to compare with and shows no text.
		String[] diff = {"+" + f(0.05) + "m", f(0) + "m", f(-0.10) + "m", f(0) + "m", ""};
		// Colours follow the status strings, and semregra gets no background drawable at all.
		String[] colour = {"#bdffb7", "#fdf59e", "#ffe0b1", "#ffbdbd", null};
		for (int i = 0; i < 5; i++) {
			View row = a.tableLayout.getChildAt(i);
			assertEquals(diff[i], text(row, R.id.lblDiferenca));
			ColorDrawable bg = (ColorDrawable) row.findViewById(R.id.layLinhaTabela).getBackground();
			assertEquals(colour[i] == null ? null : Color.parseColor(colour[i]), bg == null ? null : bg.getColor());
		}
	}
}
