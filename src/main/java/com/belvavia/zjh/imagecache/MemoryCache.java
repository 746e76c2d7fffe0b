/*
 * Caches bitmaps by image URL in a synchronized map of soft references, so the garbage collector
 * can reclaim them under memory pressure while their keys stay in the map.
 */
package com.belvavia.zjh.imagecache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	
	/**
	 * 内存缓存银行，为了快速访问，采用线程安全的map,软引用是为了内存不足时释放.
	 * */
    private Map<String, SoftReference<Bitmap>> bitmapRefs= Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /**
     * 清除此内存缓存
     * */
    public void clear() {
        bitmapRefs.clear();
    }

    /**
     * 根据图片url地址获取对应的图片对象
     * @param url 图片url地址
     * @return Bitmap
     * */
    public Bitmap get(String url) {
        if(!bitmapRefs.containsKey(url)){
        	return null;
        }
        SoftReference<Bitmap> ref = bitmapRefs.get(url);
        // A bitmap that has been reclaimed also gives null here, so callers must treat null as a
        // miss.
        return ref.get();
    }

    /**
     * 根据图片url地址向内存缓存中添加一个图片对象
     * @param url 图片url地址
     * @param bitmap 待添加的图片对象
     * */
    public void put(String url, Bitmap bitmap) {
        SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
        // Putting a URL that is already present replaces its earlier reference.
        bitmapRefs.put(url, ref);
    }
}
