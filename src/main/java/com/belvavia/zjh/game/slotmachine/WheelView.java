/*
 * Custom View that draws a vertical wheel of adapter views without attaching them to a window.
 * buildItems keeps an offscreen LinearLayout filled with the items around currentItem, and onDraw
 * translates and draws it. scroll drives a Scroller through a Handler loop that feeds pixel deltas
 * into doScroll, which moves currentItem each time the offset passes a full item height. Changing
 * listeners are called from changeCurrentItem, and scrolling listeners from the start and finish
 * helpers.
 */
package com.belvavia.zjh.game.slotmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 老虎机的转轮：竖排的项目，当前项目显示在中间。
 * scroll(n, time) 在 time 毫秒内转过 n 个项目，停下后当前项目为 (当前 + n)，循环转轮按项目个数取余，
 * 所以 n 为负时向另一方向转。项目视图由 WheelViewAdapter 提供，移出可见范围的由 WheelRecycle 回收。
 */
public class WheelView extends View {

	/** 中间一个加上下各一个 */
	private int visibleItems = 3;
	/**
	 * changeCurrentItem keeps this inside 0..count-1 whenever an adapter with items is set.
	 */
	private int currentItem = 0;
	private boolean isCyclic = false;
	private WheelViewAdapter viewAdapter;
	private WheelRecycle recycle = new WheelRecycle(this);
	/** 项目的容器，不挂到窗口上，由 onDraw 画出 */
	private LinearLayout itemsLayout;
	/** itemsLayout 第一个子视图的项目索引 */
	private int firstItem;
	/** 当前项目偏离中间的像素，正值表示后面的项目正在移上来 */
	private int scrollingOffset = 0;
	private boolean scrolling = false;
	private Scroller scroller;
	private int lastScrollY;
	private List changingListeners = new ArrayList();
	private List scrollingListeners = new ArrayList();

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view. Each message
	 * reads the next Scroller position, applies the change since the last one, and posts itself
	 * again every 16 ms until the scroller is done.
	 */
	private Handler animHandler = new Handler() {
		public void handleMessage(Message msg) {
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			if (more && !scroller.isFinished()) {
				sendEmptyMessageDelayed(0, 16);
			} else {
				finishScrolling();
			}
		}
	};

	public WheelView(Context context) {
		super(context);
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	/** 换适配器时停止转动，清掉旧的项目视图 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		// Stopping first fires the finished event for any running spin, before the old views are
		// thrown away.
		stopScrolling();
		viewAdapter = adapter;
		recycle.clearAll();
		if (itemsLayout != null) {
			itemsLayout.removeAllViews();
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		stopScrolling();
		scrollingOffset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		// Adding the same listener twice is ignored.
		if (!changingListeners.contains(listener)) {
			changingListeners.add(listener);
		}
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		if (!scrollingListeners.contains(listener)) {
			scrollingListeners.add(listener);
		}
	}

	/**
	 * 在 time 毫秒内转过 itemsToScroll 个项目（负数反向）。还没有布局时直接跳到目标项目。
	 */
	public void scroll(int itemsToScroll, int time) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Stopping an earlier spin fires its finished event before this spin's started event.
		stopScrolling();
		startScrolling();
		int itemHeight = getItemHeight();
		if (itemHeight <= 0) {
			// With no measured item the wheel jumps straight to the target, still firing both
			// started and finished.
			scrollingOffset = 0;
			changeCurrentItem(currentItem + itemsToScroll);
			finishScrolling();
			return;
		}
		lastScrollY = 0;
		// Subtracting the current offset makes the spin end aligned. Example: with item height 100
		// and offset 30, a 5-item spin scrolls 470 px; doScroll then reaches 500 and moves 5
		// items, leaving offset 0.
		scroller.startScroll(0, 0, 0, itemsToScroll * itemHeight - scrollingOffset, time);
		animHandler.sendEmptyMessage(0);
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (int i = 0; i < scrollingListeners.size(); i++) {
				((OnWheelScrollListener) scrollingListeners.get(i)).onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (int i = 0; i < scrollingListeners.size(); i++) {
				((OnWheelScrollListener) scrollingListeners.get(i)).onScrollingFinished(this);
			}
		}
		invalidate();
	}

	private void stopScrolling() {
		animHandler.removeMessages(0);
		scroller.forceFinished(true);
		finishScrolling();
	}

	/** 偏移 delta 像素；每满一个项目高度，当前项目前进一个 */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		if (itemHeight <= 0) {
			return;
		}
		scrollingOffset += delta;
		// Integer division truncates toward zero, so negative offsets move the other way: -250
		// with height 100 moves back 2 items and leaves -50.
		int passed = scrollingOffset / itemHeight;
		if (passed != 0) {
			int offset = scrollingOffset - passed * itemHeight;
			changeCurrentItem(currentItem + passed);
			scrollingOffset = offset;
		}
		invalidate();
	}

	/** 循环转轮取余，非循环的限制在两端 */
	private void changeCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		if (isCyclic) {
			// Example: with count 10, index -3 gives 7 and index 12 gives 2.
			index = ((index % count) + count) % count;
		} else if (index < 0) {
			index = 0;
		} else if (index >= count) {
			index = count - 1;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (int i = 0; i < changingListeners.size(); i++) {
				((OnWheelChangedListener) changingListeners.get(i)).onChanged(this, old, currentItem);
			}
		}
	}

	/** 中间的项目和上下各多一个，转动时露出的部分也有视图 */
	private ItemsRange getItemsRange() {
		// With three visible items half is 2, so the five items from currentItem-2 to
		// currentItem+2 are built.
		int half = visibleItems / 2 + 1;
		return new ItemsRange(currentItem - half, half * 2 + 1);
	}

	/** 让 itemsLayout 正好装着 getItemsRange() 的项目，回收其余的 */
	private void buildItems() {
		ItemsRange range = getItemsRange();
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		} else if (itemsLayout.getChildCount() > 0) {
			firstItem = recycle.recycleItems(itemsLayout, firstItem, range);
		}
		if (itemsLayout.getChildCount() == 0) {
			firstItem = range.getFirst();
		}
		// Missing items are added above first, then added below until the end of the range is
		// reached.
		while (firstItem > range.getFirst()) {
			firstItem--;
			itemsLayout.addView(itemView(firstItem), 0);
		}
		while (firstItem + itemsLayout.getChildCount() <= range.getLast()) {
			itemsLayout.addView(itemView(firstItem + itemsLayout.getChildCount()));
		}
	}

	private View itemView(int index) {
		int count = viewAdapter.getItemsCount();
		if (isCyclic) {
			return viewAdapter.getItem(((index % count) + count) % count, recycle.getItem(), itemsLayout);
		}
		if (index < 0 || index >= count) {
			// Non-cyclic wheels show blank items past either end.
			return viewAdapter.getEmptyItem(recycle.getEmptyItem(), itemsLayout);
		}
		return viewAdapter.getItem(index, recycle.getItem(), itemsLayout);
	}

	/** 取中间项目视图的高度，没有适配器时为 0 */
	private int getItemHeight() {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return 0;
		}
		// Building and measuring here is a side effect that onMeasure, onDraw, scroll and doScroll
		// all rely on, since each calls this first.
		buildItems();
		measureItems(getWidth());
		View center = itemsLayout.getChildAt(currentItem - firstItem);
		return center == null ? 0 : center.getMeasuredHeight();
	}

	private void measureItems(int width) {
		// Width is capped at the view width once it is known; height is unspecified, so the layout
		// takes the full height of all its items.
		itemsLayout.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int itemWidth = 0;
		int itemHeight = getItemHeight();
		if (itemHeight > 0) {
			itemWidth = itemsLayout.getMeasuredWidth();
		}
		// resolveSize lets the parent's spec override the wanted size, which is three item heights
		// plus padding.
		setMeasuredDimension(resolveSize(itemWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemHeight() <= 0) {
			return;
		}
		// Example: view height 300, center top 200, center height 100 and offset 0 give top = 150
		// - 250 = -100, so the center spans 100 to 200; an offset of 30 moves it 30 px up.
		View center = itemsLayout.getChildAt(currentItem - firstItem);
		// 当前项目的中线对准视图中线，再按偏移上移
		int top = getHeight() / 2 - (center.getTop() + center.getMeasuredHeight() / 2) - scrollingOffset;
		int left = (getWidth() - itemsLayout.getMeasuredWidth()) / 2;
		canvas.save();
		canvas.translate(left, top);
		itemsLayout.draw(canvas);
		canvas.restore();
	}
}
