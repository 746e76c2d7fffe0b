/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Categories, each with its own list of named values. */
public class MultipleCategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<String[]> titles = new ArrayList<String[]>();
	private final List<double[]> values = new ArrayList<double[]>();

	public MultipleCategorySeries(String title) {
		this.title = title;
	}

	public void add(String category, String[] titles, double[] values) {
		this.categories.add(category);
		this.titles.add(titles);
		this.values.add(values);
	}
}
