/*
 * A base drawable that holds position, size, visibility, touchability and a bitmap, loaded by
 * resource id or asset path through the nested BitmapPool. The pool is a static singleton cache
 * keyed by asset path or by the resource id as text. It decodes on a miss or on a recycled entry,
 * and substitutes a 1x1 placeholder when decoding fails. Width and height come either from the
 * decoded bitmap or from sizes passed in. hit tests a half-open rectangle at (sX, sY), and
 * drawFrame draws the bitmap unscaled there while visible.
 */
package com.tortator.surface.scene;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.tortator.GameApp;
import com.tortator.surface.interfaces.IDrawable;
import com.tortator.surface.interfaces.IHitable;
import com.tortator.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

public abstract class SurfaceDrawable implements IDrawable, IHitable {
    // 位置
    protected float sX;
    protected float sY;

    public boolean visiable = true;
    // 大小
    protected float width;
    protected float height;

    protected boolean touchable = false;

    /**
     * One Paint is shared by every instance of every subclass, so code that changes it must reset
     * it, as PaintButton does. Inside Group, the group's own paint field hides this one.
     */
    public final static Paint paint = new Paint();

    // 位图
    protected Bitmap bmp;
    // 资源
    protected String asset;

    public SurfaceDrawable() {
    }

    public SurfaceDrawable(int asset) {
        setDrableId(asset);
    }

    public SurfaceDrawable(int asset, int w, int h) {
        setDrableId(asset, w, h);
    }

    public SurfaceDrawable(String asset) {
        this.asset = asset;
        setDrawAsset(asset);
    }

    public SurfaceDrawable(String asset, int w, int h) {
        this.asset = asset;
        this.width = w;
        this.height = h;
        // The size is taken from the arguments, and the pool scales the bitmap to that size.
        bmp = getBitmap(asset, w, h);
    }

    private void updateSizeFromBitmap() {
        // bmp must not be null here. The pool's placeholder covers resources and assets that fail
        // to decode.
        width = bmp.getWidth();
        height = bmp.getHeight();
    }

    public static Bitmap getBitmap(int asset) {
        return BitmapPool.instance().getBitmapRes(asset);
    }

    public static Bitmap getBitmap(int asset, int w, int h) {
        return BitmapPool.instance().getBitmapRes(asset);
    }

    public static Bitmap getBitmap(String asset) {
        return BitmapPool.instance().getBitmapAsset(asset);
    }

    public static Bitmap getBitmap(String asset, int w, int h) {
        return BitmapPool.instance().getBitmapAsset(asset, w, h);
    }

    @Override
    public void drawFrame(Canvas c, float deltaTime) {
        if (visiable && bmp != null && !bmp.isRecycled())
            c.drawBitmap(bmp, sX, sY, null);
    }

    public String getAsset() {
        return asset;
    }

    public Bitmap getBitmap() {
        return bmp;
    }

    /**
     * 根据资源id返回bitmap(含宽高)
     *
     * @param assetResId 资源id
     * @param w 要设置的bitmap的宽
     * @param h 要设置的bitmap的高
     */
    public Bitmap getBitmapFromRes(int assetResId, int w, int h) {
        return BitmapPool.instance().getBitmapRes(assetResId, w, h);
    }

    public IHitable hit(float x, float y) {
        if (touchable && visiable) {
            // The bounds are half-open, so a point at exactly sX + width misses and two sprites
            // that touch never both claim their shared edge.
            if (x >= sX && x < sX + width &&
                    y >= sY && y < sY + height)
                return this;
            else
                return null;
        } else {
            return null;
        }
    }

    public void recycle() {
        // Pooled bitmaps are shared, so recycling one affects every drawable that uses the same
        // key. The pool decodes that key again on its next lookup.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        } else {
            bmp = null;
        }
    }

    public void setAsset(String asset) {
        this.asset = asset;
        setDrawAsset(asset);
    }

    public void setAsset(String asset, int w, int h) {
        this.asset = asset;
        this.width = w;
        this.height = h;
        bmp = getBitmap(asset, w, h);
    }

    public void setBitmap(Bitmap b) {
        // A null or recycled bitmap is still stored, but the width and height stay unchanged.
        bmp = b;
        if (bmp != null && !bmp.isRecycled()) {
            updateSizeFromBitmap();
        }
    }

    public void setBitmap(Bitmap b, int w, int h) {
        bmp = b;
        if (bmp != null && !bmp.isRecycled()) {
            this.width = w;
            this.height = h;
        }
    }

    /**
     * 根据资源id设置位图
     *
     * @param assetResId 资源id
     */
    public void setDrableId(int assetResId) {
        // The id is kept as text, the same form as the pool's cache key. Ids of 0 or below clear
        // the bitmap and keep the old size.
        asset = assetResId + "";
        if (assetResId <= 0) {
            bmp = null;
        } else {
            bmp = getBitmap(assetResId);
            updateSizeFromBitmap();
        }
    }

    /**
     * 根据资源id设置位图(含宽高)
     *
     * @param assetResId 资源id
     * @param w 要设置的bitmap的宽
     * @param h 要设置的bitmap的高
     */
    public void setDrableId(int assetResId, int w, int h) {
        if (assetResId <= 0) {
            bmp = null;
        } else {
            bmp = getBitmapFromRes(assetResId, w, h);
            updateSizeFromBitmap();
        }
    }

    public void setDrawAsset(String asset) {
        // The bitmap is loaded by path, and the size is taken from the decoded bitmap.
        bmp = getBitmap(asset);
        updateSizeFromBitmap();
    }

    public void setPosition(float x, float y) {
        sX = x;
        sY = y;
    }

    public void setText(String txt) {
        // This draws white bold 22 px text straight into the bitmap at baseline y = 100. bmp must
        // be mutable for Canvas to accept it, and text drawn on a pooled bitmap shows on every
        // drawable that shares it.
        Canvas c = new Canvas(bmp);
        Paint p = new Paint();
        Typeface font = Typeface.create("宋体",
                Typeface.BOLD);
        p.setColor(Color.WHITE);
        p.setTypeface(font);
        p.setTextSize(22);
        c.drawText(txt, 0, 100, p);
    }

    /**
     * A lookup reads the cache under lock, decodes and stores the bitmap on a miss, and returns
     * the shared instance, so callers do not own what they receive.
     */
    public static final class BitmapPool {
        private static BitmapPool instance;
        private byte[] lock = new byte[0];
        private Bitmap placeholderBitmap = null;
        private HashMap cache = new HashMap();

        private Bitmap createPlaceholderBitmap() {
            if (placeholderBitmap == null || placeholderBitmap.isRecycled()) {
                // One 1x1 RGB_565 bitmap stands in for every failed load. It is created again only
                // if it has been recycled.
                placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
            return placeholderBitmap;
        }

        private Bitmap decodeResource(int assetResId) {
            synchronized (lock) {
                try {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // Decoding holds the pool lock, so only one resource decodes at a time.
                    opt.inScreenDensity = 0;
                    opt.inScaled = false;

                    // 不按屏幕密度缩放
                    Bitmap b = BitmapFactory.decodeResource(GameApp.instance().getResources(), assetResId, opt);
                    if (b == null) {
                        LogUtil.v("BitmapPool", "loadBitmapRes null " + assetResId);
                        b = createPlaceholderBitmap();
                    }
                    return b;
                } catch (OutOfMemoryError oom) {
                    // Running out of memory while decoding yields the placeholder, not an error.
                    LogUtil.e("actmain", "获取图片出错,捕获了异常SurfaceDrawable.getBitmap()" + oom.getLocalizedMessage());
                    return createPlaceholderBitmap();
                }
            }
        }

        private Bitmap decodeAsset(String asset) {
            InputStream is = null;
            Bitmap result = null;
            Resources r = GameApp.instance().getResources();
            try {
                is = r.getAssets().open(asset);
                // An IOException, such as a missing asset, and a stream the decoder cannot read
                // both end in the placeholder.
                result = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result != null ? result : createPlaceholderBitmap();
        }

        public static BitmapPool instance() {
            // The instance is created lazily on first call and then reused.
            if (instance == null) {
                instance = new BitmapPool();
            }
            return instance;
        }

        public final void freeAllCache() {
            synchronized (lock) {
                if (cache != null) {
                    // Every cached bitmap is recycled, including ones that drawables still hold.
                    // drawFrame skips those because it checks isRecycled, and later pool lookups
                    // decode them again.
                    for (String key : (Set<String>) cache.keySet()) {
                        Bitmap bmp = (Bitmap) cache.get(key);
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                    cache.clear();
                }
            }
        }

        public final Bitmap getBitmapAsset(String asset) {
            Bitmap bmp = null;

            // A null or empty path returns null without touching the cache.
            if (asset == null || asset.length() == 0) {
                return null;
            }

            synchronized (lock) {
                bmp = (Bitmap) cache.get(asset);
            }

            if (bmp == null || bmp.isRecycled()) {
                bmp = decodeAsset(asset);
                cache.put(asset, bmp);
            }

            return bmp;
        }

        public final Bitmap getBitmapAsset(String asset, int w, int h) {
            Bitmap bmp = null;

            if (asset == null || asset.length() == 0) {
                return null;
            }

            synchronized (lock) {
                bmp = (Bitmap) cache.get(asset);
            }

            if (bmp == null || bmp.isRecycled()) {
                // The scaled copy is cached under the plain path key, so the size of the first
                // request is what later lookups of that path get, in either overload. For example,
                // loading a path at 50x50 first makes a later unsized lookup of it return the
                // 50x50 copy.
                Bitmap tmp = decodeAsset(asset);
                int oldWidth = tmp.getWidth();
                int oldHeight = tmp.getHeight();
                Matrix matrix = new Matrix();
                // Each axis scales by target over source. For example, a 250x100 source asked for
                // 125x125 gets factors of 0.5 and 1.25, and filtering smooths the result.
                matrix.postScale((float) w / (float) oldWidth, (float) h / (float) oldHeight); // 长和宽放大缩小的比例
                bmp = Bitmap.createBitmap(tmp, 0, 0, oldWidth, oldHeight, matrix, true);
                cache.put(asset, bmp);
            }

            return bmp;
        }

        public final Bitmap getBitmapRes(int assetResId) {
            Bitmap bmp = null;

            // Only -1 is rejected here. setDrableId screens out ids of 0 and below before calling.
            if (assetResId == -1) {
                return null;
            }

            synchronized (lock) {
                // Resource ids share the map with asset paths and are keyed by their decimal text.
                bmp = (Bitmap) cache.get(assetResId + "");
            }
            if (bmp == null || bmp.isRecycled()) {
                bmp = decodeResource(assetResId);
                cache.put(assetResId + "", bmp);
            }
            return bmp;
        }

        public final Bitmap getBitmapRes(int assetResId, int w, int h) {
            Bitmap bmp = null;

            if (assetResId == -1) {
                return null;
            }

            synchronized (lock) {
                bmp = (Bitmap) cache.get(assetResId + "");
            }
            if (bmp == null || bmp.isRecycled()) {
                Bitmap tmp = decodeResource(assetResId);
                int oldWidth = tmp.getWidth();
                int oldHeight = tmp.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale((float) w / (float) oldWidth, (float) h / (float) oldHeight); // 长和宽放大缩小的比例
                bmp = Bitmap.createBitmap(tmp, 0, 0, oldWidth, oldHeight, matrix, true);
                // As with assets, the first requested size is cached under the id and later
                // lookups of the same id return it.
                cache.put(assetResId + "", bmp);
            }
            return bmp;
        }
    }
}
