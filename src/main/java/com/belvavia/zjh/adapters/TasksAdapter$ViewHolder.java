package com.belvavia.zjh.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a task row's icon, texts and button; kept as the row view's tag.
 */
public class TasksAdapter$ViewHolder {

    ImageView iconImage;
    TextView titleText;
    TextView subtitleText;
    Button actionButton;

    public TasksAdapter$ViewHolder(TasksAdapter adapter) {
        this.adapter = adapter;
    }

    final TasksAdapter adapter;
}
