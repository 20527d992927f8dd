/*
 * Caches decoded bitmaps for Volley's ImageLoader in two tiers: an LruCache of strong references
 * sized in bytes, and an access-ordered map of up to 15 soft references that receives each bitmap
 * the LruCache drops. Lookups try the strong tier first, then move a still-live soft entry back
 * into it. Puts touch only the strong tier.
 */
package com.belvivo.common;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCache implements ImageLoader.ImageCache {
	private static LruCache<String, Bitmap> memoryCache;
	private static BitmapCache instance;

	/**
	 * 构造函数私有化，防止外部实例化
	 */
	private BitmapCache(Context context) {
		int maxMemory = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// getMemoryClass is in megabytes, so a memory class of 64 gives 1024 * 1024 * 64 / 4 =
		// 16,777,216 bytes; the multiplication runs first.
		int cacheSize = 1024 * 1024 * maxMemory / 4;
		// 使用应用可用内存的四分之一作为硬缓存。
		// LruCache通过构造函数传入缓存值，以字节为单位。
		// 1MB = 1024KB，1KB = 1024B。
		memoryCache = new MemoryLruCache(cacheSize);
		softCache = new LruMap(15, 0.75f, true);
	}

	/**
	 * 单例方法
	 */
	public synchronized static BitmapCache getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapCache(context);
		}
		return instance;
	}

	/**
	 * 从缓存中取出图片
	 * 
	 * @param key
	 */
	public Bitmap getBitmap(String key) {
		Bitmap bitmap = null;
		synchronized (memoryCache) {
			bitmap = memoryCache.get(key);
			if (bitmap != null) {
				// Removing fires entryRemoved, which copies this bitmap into the soft cache as
				// well; the re-put then keeps it in the strong tier.
				memoryCache.remove(key);
				memoryCache.put(key, bitmap);
				return bitmap;
			}
		}
		// The soft cache shares the memory cache's lock: evictions fill it under that lock.
		synchronized (memoryCache) {
			// 如果硬缓存中没有找到要的bitmap 则从软引用缓存中找
			SoftReference<Bitmap> bitmapReference = softCache.get(key);
			if (bitmapReference != null) {
				bitmap = bitmapReference.get();
				if (bitmap != null) {
					// 将bitmap放到硬缓存中
					memoryCache.put(key, bitmap);
					softCache.remove(key);
					return bitmap;
				} else {
					// The referent was cleared by the garbage collector, so the dead entry is
					// dropped and the lookup ends with null.
					softCache.remove(key);
				}
			}
		}
		// 最后返回null
		return null;
	}

	/**
	 * 将图片添加到缓存
	 * 
	 * @param key
	 * @param bitmap
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (memoryCache) {
				memoryCache.put(key, bitmap);
			}
		}
	}

	static LinkedHashMap<String, SoftReference<Bitmap>> softCache;

	class MemoryLruCache extends LruCache<String, Bitmap> {

		public MemoryLruCache(int maxSize) {
			super(maxSize);
		}

		// 必须重写此方法，来测量Bitmap的大小
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmapSize(key, bitmap);
		}

		protected int bitmapSize(String key, Bitmap bitmap) {
			// Bytes per row times height; e.g. a 100x100 ARGB_8888 bitmap has 400-byte rows and
			// counts as 40,000 against cacheSize.
			int bitmapSize = bitmap != null ? bitmap.getRowBytes()
					* bitmap.getHeight() : 0;
			return bitmapSize;
		}

		@Override
		protected void entryRemoved(boolean evicted, String key,
				Bitmap oldValue, Bitmap newValue) {
			onEntryEvicted(evicted, key, oldValue, newValue);
		}

		protected void onEntryEvicted(boolean evicted, String key,
				Bitmap oldValue, Bitmap newValue) {
			// The evicted flag is not checked, so explicit removals and same-key replacements land
			// here too, not only size-driven evictions.
			if (oldValue != null) {
				// 硬引用缓存中移除的图片转入此软引用缓存
				softCache.put(key, new SoftReference<Bitmap>(oldValue));
			}
		}

	}

	class LruMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
		public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
			super(initialCapacity, loadFactor, accessOrder);
		}

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
			// Checked after each put: a 16th entry removes the least recently accessed one, so the
			// map holds at most 15.
			return size() > 15;
		}

	}

}
