/*
 * Abstract base that stores one int unit for its subclasses, on top of GraphView's default label
 * formatting.
 */
package graph;

import com.jjoe64.graphview.DefaultLabelFormatter;

/**
 * Base of the graphs' label formatters. The int is the Calendar field of the X unit (both
 * formatters pass HOUR_OF_DAY); GraphView takes no such value, so it is only kept.
 */
public abstract class LabelFormatter extends DefaultLabelFormatter {
	public final int unit;

	public LabelFormatter(int unit) {
		this.unit = unit;
	}
}
