package com.belvavia.zjh.game.widget;

import android.graphics.Bitmap;

import com.tortator.surface.scene.PaintButton;

public class IconSprite extends PaintButton {
	public static final String TAG = IconSprite.class.getSimpleName();
	private int assetPrefix = 0;

	public IconSprite(int uid, int ic) {
		super(ic);
		this.assetPrefix = uid;
		// The asset key joins uid and ic as text. For example, uid 12 and ic 3 give "123".
		asset = new StringBuilder(String.valueOf(uid)).append(ic).toString();
	}

	public IconSprite(int uid, int ic, int w, int h) {
		super(ic);
		this.assetPrefix = uid;
		asset = new StringBuilder(String.valueOf(uid)).append(ic).toString();
		this.width = w;
		this.height = h;
	}

	@Override
	public void setBitmap(Bitmap bm) {
		// The incoming bitmap is recycled after scaling (unless it already had the size, when the
		// scaling returns it as it is), so callers must not reuse it. Any failure is only logged.
		if (null != bm) {
			Bitmap bb = null;
			try {
				bb  = Bitmap.createScaledBitmap(bm, (int) width, (int) height, true);
				if (bb != bm && (!bm.isRecycled())) {
					bm.recycle();
				}
				super.setBitmap(bb);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The key is renamed even when bm is null, e.g. "IconSprite12" for uid 12.
		asset = new StringBuilder(TAG).append(assetPrefix).toString();
	}
}
