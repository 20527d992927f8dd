/* Stand-in for the Baidu map SDK (a renderer): decodes the app's drawables into marker images. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptorFactory {
    /** The application context, recorded by the first MapView. */
    static Context context;

    public static BitmapDescriptor fromResource(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a bitmap: " + resourceId);
        }
        return new BitmapDescriptor(bitmap);
    }
}
