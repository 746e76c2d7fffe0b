/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series of one chart. */
public class XYMultipleSeriesDataset {
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
