/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine.chart;

/** How a series marks its points. */
public enum PointStyle {
	/**
	 * Only CIRCLE, unlike achartengine, which also offers X, SQUARE, TRIANGLE, DIAMOND and POINT.
	 */
	CIRCLE
}
