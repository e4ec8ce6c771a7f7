/*
 * Graph label formatter that truncates x values to whole hours with an "h" suffix, so 14.7 gives
 * "14h"; y values keep two decimals.
 */
package app.alerts;

import graph.LabelFormatter;

import java.util.Calendar;

public final class HourFormatter extends LabelFormatter {

	public HourFormatter() {
		super(Calendar.HOUR_OF_DAY);
	}

	@Override
	public String formatLabel(double value, boolean isValueX) {
		return isValueX ? String.valueOf((int)value) + 'h' : String.format("%.02f", value);
	}
}
