/*
 * Holds a layout mode with row and column counts; create builds one from a DisplayConfig, checking
 * expanded, compact and disabled in that order, so expanded wins when several are set.
 */
package app.layout;

import display.DisplayConfig;

public final class LayoutState {
	public int mode = 0;
    public int columns = 0;
    public int rows = 0;

    public LayoutState() {
    	mode = 0;
    	columns = 0;
    	rows = 0;
    }
    
    public static LayoutState create(DisplayConfig config) {
    	if (config.expanded) {
            return new LayoutState(3, 0, 0, 2);
        }
        if (config.compact) {
            return new LayoutState(2, 0, 0, 2);
        }
        if (config.disabled) {
            return new LayoutState(0, 0, 0, 2);
        }
        // Order 2 reads first as rows, so rows 4 and columns 6 in the config give mode 1 with rows
        // 4, columns 6.
        return new LayoutState(1, config.rows, config.columns, 2);
    }
    
    public LayoutState(int mode, int columns, int rows) {
    	this.mode = mode;
    	this.columns = columns;
    	this.rows = rows;
    }

    // An order of 3 takes (columns, rows); any other order takes (rows, columns).
    public LayoutState(int mode, int first, int second, int order) {
    	if (order != 3) {
    		this.mode = mode;
    		rows = first;
    		columns = second;
    		return;
    	}
    	this.mode = mode;
    	columns = first;
    	rows = second;
    }

    /**
     * The argument is ignored; every field keeps its initializer value 0.
     */
    public LayoutState(int unused) {}
    
    public final boolean isExpanded() {
    	return mode == 3;
    }
}
