/*
 * Small stand-in for the achartengine library (which no registry serves): only the classes and
 * members that LotteryChartPop calls, drawing the line series on a plain View.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.Map;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * A line chart on a plain View: title, axes with their titles, grid, x and y labels (the y text
 * labels when there are any), each series as a line with its points, and a legend.
 */
public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Takes the dataset and renderer directly, unlike achartengine, whose public constructor takes
	 * a chart object that ChartFactory builds.
	 */
	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		int[] m = renderer.getMargins();
		int legend = renderer.getLegendHeight();
		Rect plot = new Rect(m[1], m[0], w - m[3], h - m[2] - legend);
		if (plot.width() <= 0 || plot.height() <= 0) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getMarginsColor());
		canvas.drawRect(0, 0, w, h, paint);
		if (renderer.isApplyBackgroundColor()) {
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(plot, paint);
		}

		// axis ranges: the renderer's, or the data's where not set
		double xMin = renderer.getXAxisMin();
		double xMax = renderer.getXAxisMax();
		double yMin = renderer.getYAxisMin();
		double yMax = renderer.getYAxisMax();
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				if (Double.isNaN(renderer.getXAxisMin())) xMin = Double.isNaN(xMin) ? series.getX(i) : Math.min(xMin, series.getX(i));
				if (Double.isNaN(renderer.getXAxisMax())) xMax = Double.isNaN(xMax) ? series.getX(i) : Math.max(xMax, series.getX(i));
				if (Double.isNaN(renderer.getYAxisMin())) yMin = Double.isNaN(yMin) ? series.getY(i) : Math.min(yMin, series.getY(i));
				if (Double.isNaN(renderer.getYAxisMax())) yMax = Double.isNaN(yMax) ? series.getY(i) : Math.max(yMax, series.getY(i));
			}
		}
		if (Double.isNaN(xMin) || Double.isNaN(yMin)) {
			return;
		}
		if (xMax <= xMin) xMax = xMin + 1;
		if (yMax <= yMin) yMax = yMin + 1;

		// grid and labels
		paint.setTextSize(renderer.getLabelsTextSize());
		int xCount = Math.max(1, renderer.getXLabels());
		double xStep = Math.max(1, Math.ceil((xMax - xMin) / xCount));
		paint.setTextAlign(renderer.getXLabelsAlign());
		for (double x = Math.ceil(xMin); x <= xMax; x += xStep) {
			float px = toX(x, xMin, xMax, plot);
			gridLine(canvas, px, plot.top, px, plot.bottom);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.getXLabelsColor());
			canvas.drawText(label(x), px, plot.bottom + paint.getTextSize() + 2, paint);
		}
		paint.setTextAlign(renderer.getYLabelsAlign());
		Map<Double, String> texts = renderer.getYTextLabels();
		if (texts.isEmpty()) {
			double yStep = (yMax - yMin) / Math.max(1, renderer.getYLabels());
			for (double y = yMin; y <= yMax + yStep / 2; y += yStep) {
				yLabel(canvas, toY(y, yMin, yMax, plot), label(y), plot);
			}
		} else {
			for (Map.Entry<Double, String> e : texts.entrySet()) {
				if (e.getKey() >= yMin && e.getKey() <= yMax) {
					yLabel(canvas, toY(e.getKey(), yMin, yMax, plot), e.getValue(), plot);
				}
			}
		}

		// axes, titles
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(renderer.getChartTitleTextSize());
		canvas.drawText(renderer.getChartTitle(), w / 2f, Math.max(paint.getTextSize(), m[0] / 2f), paint);
		paint.setTextSize(renderer.getAxisTitleTextSize());
		canvas.drawText(renderer.getXTitle(), plot.centerX(), plot.bottom + renderer.getLabelsTextSize() + paint.getTextSize() + 6, paint);
		canvas.save();
		canvas.rotate(-90, paint.getTextSize(), plot.centerY());
		canvas.drawText(renderer.getYTitle(), paint.getTextSize(), plot.centerY(), paint);
		canvas.restore();

		// series: a line through the points, then the point marks
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			SimpleSeriesRenderer r = renderer.getSeriesRendererAt(s);
			XYSeriesRenderer xr = r instanceof XYSeriesRenderer ? (XYSeriesRenderer) r : null;
			paint.setColor(r.getColor());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(xr == null ? 1 : xr.getLineWidth());
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(toX(series.getX(i - 1), xMin, xMax, plot), toY(series.getY(i - 1), yMin, yMax, plot),
						toX(series.getX(i), xMin, xMax, plot), toY(series.getY(i), yMin, yMax, plot), paint);
			}
			if (xr != null && xr.getPointStyle() == PointStyle.CIRCLE) {
				paint.setStyle(xr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
				for (int i = 0; i < series.getItemCount(); i++) {
					canvas.drawCircle(toX(series.getX(i), xMin, xMax, plot), toY(series.getY(i), yMin, yMax, plot),
							renderer.getPointSize(), paint);
				}
			}
			// legend: a colour mark and the series title for each series
			if (legend > 0) {
				float ly = h - legend / 2f;
				float lx = plot.left + s * w / Math.max(1, dataset.getSeriesCount());
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(lx, ly - 3, lx + 20, ly + 3, paint);
				paint.setTextSize(renderer.getLegendTextSize());
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(series.getTitle(), lx + 26, ly + paint.getTextSize() / 3, paint);
			}
		}
	}

	private void gridLine(Canvas canvas, float x1, float y1, float x2, float y2) {
		if (renderer.isShowGrid()) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setColor(renderer.getGridColor());
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}

	private void yLabel(Canvas canvas, float py, String text, Rect plot) {
		gridLine(canvas, plot.left, py, plot.right, py);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getYLabelsColor());
		float x = renderer.getYLabelsAlign() == Paint.Align.LEFT ? 2 : plot.left - 4;
		canvas.drawText(text, x, py + paint.getTextSize() / 3, paint);
	}

	private static float toX(double x, double min, double max, Rect plot) {
		return (float) (plot.left + (x - min) / (max - min) * plot.width());
	}

	private static float toY(double y, double min, double max, Rect plot) {
		return (float) (plot.bottom - (y - min) / (max - min) * plot.height());
	}

	private static String label(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
	}
}
