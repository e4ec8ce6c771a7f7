/*
 * Graph label formatter. X values are treated as epoch milliseconds and printed with the given
 * date format, and y values are printed with two decimals.
 */
package app.alerts;

import graph.LabelFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatter extends LabelFormatter {

	public final DateFormat format;
	
	public DateFormatter(final SimpleDateFormat f) {
		super(Calendar.HOUR_OF_DAY);
		format = f;
	}
	
	@Override
	public String formatLabel(double value, boolean isValueX) {
		return isValueX ? format.format(new Date((long)value)) : String.format("%.02f", value);
	}
	
}
