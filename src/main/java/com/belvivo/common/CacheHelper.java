package com.belvivo.common;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders.
 */
public class CacheHelper {

	public static void clearCache(Context context) {
		delete(context.getCacheDir());
		delete(context.getExternalCacheDir());
	}

	private static void delete(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				delete(file);
			}
			file.delete();
		}
	}
}
