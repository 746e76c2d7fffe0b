package com.belvavia.zjh.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a reward cell's child views in the view tag, so recycled cells skip findViewById.
 */
public final class RewardGridViewAdapter$ViewHolder {

    public ImageView light;
    public ImageView coin;
    public ImageView reward_img;
    public TextView reward_how_money;
    public TextView reward_how_day;

    public RewardGridViewAdapter$ViewHolder(RewardGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    final RewardGridViewAdapter adapter;
}
