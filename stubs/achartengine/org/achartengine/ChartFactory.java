/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Builds chart views. */
public class ChartFactory {

	/** A view drawing each series of the dataset as a line, series i with renderer i. */
	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		// Accepts more renderers than series, unlike achartengine, which throws unless the counts
		// are equal.
		if (dataset == null || renderer == null
				|| dataset.getSeriesCount() > renderer.getSeriesRendererCount()) {
			throw new IllegalArgumentException("every series needs its own series renderer");
		}
		return new GraphicalView(context, dataset, renderer);
	}
}
