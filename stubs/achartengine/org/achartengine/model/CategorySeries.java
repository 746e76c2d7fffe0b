/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled list of named values. */
public class CategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	/**
	 * No getters for the title, categories or values here, unlike achartengine's CategorySeries.
	 */
	public CategorySeries(String title) {
		this.title = title;
	}

	public void add(double value) {
		add(title + " " + (values.size() + 1), value);
	}

	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	/** The values as points at x = 1, 2, 3 ... */
	public XYSeries toXYSeries() {
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++) {
			series.add(i + 1, values.get(i));
		}
		return series;
	}
}
