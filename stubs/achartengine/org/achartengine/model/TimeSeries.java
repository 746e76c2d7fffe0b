/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine.model;

import java.util.Date;

/** An XYSeries whose x values are times (milliseconds since the epoch). */
public class TimeSeries extends XYSeries {

	public TimeSeries(String title) {
		super(title);
	}

	public void add(Date x, double y) {
		add(x.getTime(), y);
	}
}
