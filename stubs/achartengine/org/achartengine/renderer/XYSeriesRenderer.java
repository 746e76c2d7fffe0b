/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/** How one line series is drawn: line width and point marks. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
	private boolean fillPoints = false;
	private float lineWidth = 1;
	private PointStyle pointStyle;

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}
}
