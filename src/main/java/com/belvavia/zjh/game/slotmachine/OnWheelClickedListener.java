package com.belvavia.zjh.game.slotmachine;

/**
 * Implemented by code that must react when the user taps an item of a wheel.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view whose state has changed
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
