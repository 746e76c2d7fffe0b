/*
 * Feeds a grid with the nine slot-machine symbol images. The constructor wraps each drawable id in
 * a GalleryInfo, so grid position i shows FuritImageIds[i]. Rows are recycled through a ViewHolder
 * kept in the view tag. Tapping a cell passes its position to the hall's slot machine popup as the
 * chosen lucky fruit.
 */
package com.belvavia.zjh.game.slotmachine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

import java.util.ArrayList;

public class SlotMacGridAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	static class GalleryInfo {

		public int imageId;
	}

	public int[] FuritImageIds = new int[] { 
			R.drawable.icon_slot_0, 
			R.drawable.icon_slot_1,
			R.drawable.icon_slot_2, 
			R.drawable.icon_slot_3, 
			R.drawable.icon_slot_4, 
			R.drawable.icon_slot_5,
			R.drawable.icon_slot_6,
			R.drawable.icon_slot_7,
			R.drawable.icon_slot_8
	};

	public SlotMacGridAdapter(Activity activity) {
		this.activity = activity;
		this.items = new ArrayList();
		for (int i = 0; i < FuritImageIds.length; i++) {
			GalleryInfo info = new GalleryInfo();
			info.imageId = FuritImageIds[i];
			items.add(info);
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the position itself, not the GalleryInfo; callers get an index back.
		return index;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches the ImageView only for new rows; recycled rows reuse the holder
		// stored in their tag.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(R.layout.layout_slot_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.imageview_shot_stot_item);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		GalleryInfo info = (GalleryInfo) items.get(i);
		holder.imageView.setBackgroundResource(info.imageId);
		// The listener is set on every bind, so a recycled row reports its current position rather
		// than the one it was first made for.
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Index 0 to 8 follows the FuritImageIds order.
				GameApp.instance().Hall.slotMachinePop.setLuckFruit(i);
			}
		});

		return view;
	}

	static class ViewHolder {
		ImageView imageView;
	}
}
