/*
 * Shows a popup line chart of a run of results, one point per entry, on a fixed 0 to 7 scale whose
 * rows carry text labels. show(JSONArray) sets count from the array length, maps each entry into
 * values and derives fontSize from the display size. It then calls chartViews, which builds the
 * dataset and renderer through the builder helpers and puts the chart view into chartContainer
 * before the popup is shown. chartViews relies on chartContainer having been bound by initView.
 */
package com.belvavia.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;

public class LotteryChartPop extends BasePop implements View.OnClickListener {

	private TextView closeView;

	private RelativeLayout chartContainer;

	/**
	 * Chart row for each entry, filled by show; an entry that does not map stays 0.
	 */
	private double[] values;
	/**
	 * Text size from getFontSize, set in show before chartViews reads it; it is 0 until then.
	 */
	private int fontSize = 0;
	/**
	 * Number of points and the X extent; it starts at 15 and show replaces it with the JSON array
	 * length.
	 */
	private int count = 15;

	/**
	 * ctx is stored because show and chartViews read resources and the display through it.
	 */
	public LotteryChartPop(Activity context) {
		super(true, true);
		ctx = context;
	}

	/**
	 * Pairs the lists by title index: series i takes (xValues.get(i)[k], yValues.get(i)[k]) for
	 * every k below the x array's length. Both lists must therefore hold at least titles.length
	 * arrays, and each y array must be at least as long as its x array.
	 */
	public void addXYSeries(XYMultipleSeriesDataset dataset, String[] titles,
			List<double[]> xValues, List<double[]> yValues, int scale) {
		int length = titles.length;

		for (int i = 0; i < length; i++) {
			XYSeries series = new XYSeries(titles[i], scale);

			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
	}

	/**
	 * Makes one series per title, adding that title's values in order and converting each to an XY
	 * series before it joins the dataset.
	 */
	protected XYMultipleSeriesDataset buildBarDataset(String[] titles,
			List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			CategorySeries series = new CategorySeries(titles[i]);
			double[] v = values.get(i);
			for (double d : v) {
				series.add(d);
			}
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}

	protected XYMultipleSeriesRenderer buildBarRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);

		int length = colors.length;
		for (int i = 0; i < length; i++) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(colors[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * k is pre-incremented, so entries are labelled "Project 1", "Project 2" and so on.
	 */
	protected CategorySeries buildCategoryDataset(String title, double[] values) {
		CategorySeries series = new CategorySeries(title);
		int k = 0;
		for (double value : values) {
			series.add("Project " + ++k, value);
		}

		return series;
	}

	/**
	 * Adds one series renderer per color, in the order of the colors array.
	 */
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {

		DefaultRenderer renderer = new DefaultRenderer();

		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setMargins(new int[] { 20, 20, 15, 0 });
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * Every series gets scale 0 through addXYSeries.
	 */
	protected XYMultipleSeriesDataset buildDataset(String[] titles,
			List<double[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		addXYSeries(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

	/**
	 * Uses the same index pairing as addXYSeries, but with Date x values in time series.
	 */
	protected XYMultipleSeriesDataset buildDateDataset(String[] titles,
			List<Date[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			TimeSeries series = new TimeSeries(titles[i]);
			Date[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
		return dataset;
	}

	/**
	 * Category k is named by the string of 2007 + k, so the first values array is "2007" and the
	 * next is "2008". titles needs at least as many entries as values.
	 */
	protected MultipleCategorySeries buildMultipleCategoryDataset(String title,
			List<String[]> titles, List<double[]> values) {
		MultipleCategorySeries series = new MultipleCategorySeries(title);
		int k = 0;
		for (double[] value : values) {
			series.add(2007 + k + "", titles.get(k), value);
			k++;
		}

		return series;
	}

	/**
	 * setRenderer supplies default text sizes and per-series line style; chartViews later
	 * overrides the text sizes with fontSize.
	 */
	protected XYMultipleSeriesRenderer buildRenderer(int[] colors,
			PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		setRenderer(renderer, colors, styles);
		return renderer;
	}

	/**
	 * Builds one X array of 1..count for each chart title and a Y list holding only values. Series
	 * 0 therefore plots (j + 1, values[j]); for example, count 3 gives points at x 1, 2 and 3.
	 */
	public void chartViews() {
		String[] titles = ctx.getResources().getStringArray(
				R.array.chart_tend_tt);

		List<double[]> x = new ArrayList<double[]>();
		for (int i = 0; i < titles.length; i++) {
			double[] r = new double[count];
			for (int j = 0; j < r.length; j++) {
				r[j] = j + 1;
			}
			x.add(r);
		}
		List<double[]> y = new ArrayList<double[]>();
		y.add(values);

		// One color and one point style give exactly one series renderer, which the loop below
		// switches to filled points.
		XYMultipleSeriesRenderer renderer = buildRenderer(
				new int[] { -256 },
				new PointStyle[] { PointStyle.CIRCLE });
		int length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = (XYSeriesRenderer) renderer
					.getSeriesRendererAt(i);
			r.setFillPoints(true);
		}
		// An X range of 0 to count + 0.5 leaves half a unit after the last point, and a Y range of
		// 0 to 7.5 fits rows 0 to 7, which the text labels below name.
		setChartSettings(
				renderer,
				ctx.getResources().getString(R.string.tft_act_trend_title),
				ctx.getResources().getString(
						R.string.tft_act_dicepage_diamond_trend_num),
				ctx.getResources().getString(
						R.string.tft_act_dicepage_diamond_trend_dx),
				0, count + 0.5, 0, 7.5, -256, -256);

		renderer.setShowGrid(true);
		renderer.setGridColor(0xFFFF0000);
		renderer.setChartTitleTextSize(fontSize + 5);
		renderer.setAxisTitleTextSize(fontSize);
		renderer.setLabelsTextSize(fontSize);
		renderer.setLabelsColor(0xFFFFFF00);

		// Sets count + 2 X labels and 8 Y labels, one for each Y text label from 0 to 7.
		renderer.setXLabels(count + 2);
		renderer.setYLabels(8);
		renderer.setPointSize(8);

		renderer.setXLabelsColor(0xFFFFFF00);
		renderer.setYLabelsColor(0, 0xFFFFFF00);
		renderer.setAxesColor(0xFFFFFFFF);

		// Row 0 gets an empty label, so entries that show could not map sit on an unlabelled line.
		// Rows 1 to 7 follow the reversed order that show writes.
		renderer.addYTextLabel(0, "");
		renderer.addYTextLabel(1, ctx.getResources().getString(R.string.act_game_page_diamond_big_special));
		renderer.addYTextLabel(2, ctx.getResources().getString(R.string.act_game_page_diamond_big));
		renderer.addYTextLabel(3, ctx.getResources().getString(R.string.act_game_page_diamond_small));
		renderer.addYTextLabel(4, ctx.getResources().getString(R.string.act_game_page_diamond_small_special));
		renderer.addYTextLabel(5, ctx.getResources().getString(R.string.act_game_page_diamond_odd_special));
		renderer.addYTextLabel(6, ctx.getResources().getString(R.string.act_game_page_diamond_odd));
		renderer.addYTextLabel(7, ctx.getResources().getString(R.string.act_game_page_diamond_even));
		renderer.setShowGrid(true);
		renderer.setXLabelsAlign(Paint.Align.CENTER);
		renderer.setYLabelsAlign(Paint.Align.LEFT);
		// Zoom and pan are off, so the chart stays fixed on the ranges set above.
		renderer.setZoomButtonsVisible(false);
		renderer.setPanLimits(null);
		renderer.setZoomLimits(null);
		renderer.setPanEnabled(false, false);

		// Transparent margins and background let the popup's own layout show behind the chart.
		renderer.setMarginsColor(Color.argb(0, 1, 1, 1));
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.TRANSPARENT);
		renderer.setMargins(new int[]{40,40,30,15});

		GraphicalView v = ChartFactory.getLineChartView(ctx,
				buildDataset(titles, x, y), renderer);
		renderer.setLegendHeight(50);
		// Clearing first keeps repeated show calls from stacking chart views.
		chartContainer.removeAllViews();
		chartContainer.addView(v);
	}

	/**
	 * Scales by the longer side as 5 * longer / 320, adds 2 when the result is under 40, and never
	 * returns less than 10. For example, 1280x720 gives 20, then 22; 480x320 gives 7, then 9,
	 * which is raised to 10.
	 */
	public int getFontSize(int width, int height) {
		int i = (int) (5 * (width > height ? width : height) / 320F);
		if (i < 40) {
			i += 2;
		}
		if (i < 10) {
			return 10;
		} else {
			return i;
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.chart_tend_page;
	}

	@Override
	protected void initView(View vRoot) {
		closeView = (TextView) vRoot.findViewById(R.id.chart_tend_page_close);
		chartContainer = (RelativeLayout) vRoot
				.findViewById(R.id.chart_tend_page_chart);
		// Taps on the close view go to onClick, which dismisses the popup.
		closeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	protected void setChartSettings(XYMultipleSeriesRenderer renderer,
			String title, String xTitle, String yTitle, double xMin,
			double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	protected void setRenderer(XYMultipleSeriesRenderer renderer, int[] colors,
			PointStyle[] styles) {
		renderer.setAxisTitleTextSize(12);
		renderer.setChartTitleTextSize(14);
		renderer.setLabelsTextSize(10);
		renderer.setLegendTextSize(10);
		renderer.setYLabelsAngle(22);
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setLineWidth(3);
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
	}

	@Override
	protected void setWH() {
		width = ViewGroup.LayoutParams.WRAP_CONTENT;
		height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * count must be set before values is allocated and before chartViews, which uses it for the X
	 * arrays and ranges.
	 */
	public void show(JSONArray as) {
		count = as.length();

		values = new double[count];
		Display display = ctx.getWindowManager().getDefaultDisplay();
		fontSize = getFontSize(display.getWidth(), display.getHeight());
		try {
			int len = as.length();
			// map each result type 1..7 to chart row 7..1
			for (int i = 0; i < len; i++) {
				// The cast truncates, so 2.9 is treated as 2 and goes to row 6; values outside 1
				// to 7 leave the row at 0.
				switch ((int) as.getDouble(i)) {
				case 1:
					values[i] = 7;
					break;
				case 2:
					values[i] = 6;
					break;
				case 3:
					values[i] = 5;
					break;
				case 4:
					values[i] = 4;
					break;
				case 5:
					values[i] = 3;
					break;
				case 6:
					values[i] = 2;
					break;
				case 7:
					values[i] = 1;
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			// A non-numeric entry stops the loop here, so it and every later entry stay 0, and the
			// chart is still drawn.
			e.printStackTrace();
		}

		// The chart is built before super.show, so it is already in place when the popup appears.
		chartViews();

		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity and offsets passed in are ignored; the popup is always centered with zero
		// offset over the activity's decor view.
		int w = 0;
		int h = 0;
		super.showAtLocation(Gravity.CENTER, w, h);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, w,
				h);
	}
}
