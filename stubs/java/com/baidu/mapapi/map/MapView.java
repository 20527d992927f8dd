/*
 * Stand-in for the Baidu map SDK (a renderer): a plain ViewGroup that draws the markers and the
 * location dot on a blank ground, lays out the info window, pans on a drag and turns a tap into the
 * marker, place or map click that the BaiduMap's listeners hear.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;

import java.util.List;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.context = context.getApplicationContext();
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing in this stub, and neither does onPause; in the Baidu SDK the two pause and
     * resume the map's rendering along with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.hideInfoWindow();
        map.overlays.clear();
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.status.zoom) / 360;
    }

    /**
     * Places points linearly in degrees around the target, whereas the Baidu SDK uses a Mercator
     * projection, so off-centre positions differ in this stub.
     */
    private float x(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.status.target.longitude) * pixelsPerDegree());
    }

    private float y(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.status.target.latitude) * pixelsPerDegree());
    }

    private LatLng at(float x, float y) {
        return new LatLng(map.status.target.latitude - (y - getHeight() / 2.0) / pixelsPerDegree(),
                map.status.target.longitude + (x - getWidth() / 2.0) / pixelsPerDegree());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        InfoWindow window = map.infoWindow;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = 0, bottom = child.getMeasuredHeight();
            if (window != null && child == window.view) {
                left = (int) x(window.position) - child.getMeasuredWidth() / 2;
                bottom = (int) y(window.position) + window.yOffset;
            }
            child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                float px = x(marker.getPosition()), py = y(marker.getPosition());
                BitmapDescriptor icon = marker.options.icon;
                if (icon != null && icon.bitmap != null) {
                    canvas.drawBitmap(icon.bitmap, px - icon.bitmap.getWidth() / 2f, py - icon.bitmap.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(px, py, touchRadius / 2, paint);
                }
            }
        }
        MyLocationData me = map.myLocationData;
        // Only a dot is drawn here, and accuracy and direction are ignored; the Baidu SDK's
        // location layer also shows an accuracy circle and a heading.
        if (map.myLocationEnabled && me != null) {
            paint.setColor(Color.BLUE);
            canvas.drawCircle(x(new LatLng(me.latitude, me.longitude)), y(new LatLng(me.latitude, me.longitude)), touchRadius / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled in this stub; the Baidu SDK's map also zooms
        // by pinching.
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = event.getX();
            downY = lastY = event.getY();
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                if (map.statusChangeListener != null) {
                    map.statusChangeListener.onMapStatusChangeStart(map.status);
                }
            }
            if (dragging) {
                LatLng target = at(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                map.status = new MapStatus(target, map.status.zoom);
                lastX = event.getX();
                lastY = event.getY();
                requestLayout();
                invalidate();
                if (map.statusChangeListener != null) {
                    map.statusChangeListener.onMapStatusChange(map.status);
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                if (map.statusChangeListener != null) {
                    map.statusChangeListener.onMapStatusChangeFinish(map.status);
                }
            } else {
                tap(event.getX(), event.getY());
            }
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    private void tap(float tx, float ty) {
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = map.overlays.get(i);
            if (overlay instanceof Marker && near((Marker) overlay, tx, ty)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
        if (map.mapClickListener == null) {
            return;
        }
        List<PlaceList.Place> places = PlaceList.around(at(tx, ty), touchRadius / pixelsPerDegree() * 111000);
        if (!places.isEmpty()) {
            PlaceList.Place place = places.get(0);
            map.mapClickListener.onMapPoiClick(new MapPoi(place.info.name));
        } else {
            map.mapClickListener.onMapClick(at(tx, ty));
        }
    }

    private boolean near(Marker marker, float tx, float ty) {
        float px = x(marker.getPosition()), py = y(marker.getPosition());
        BitmapDescriptor icon = marker.options.icon;
        float height = icon != null && icon.bitmap != null ? icon.bitmap.getHeight() : 0;
        return Math.abs(tx - px) <= touchRadius && ty <= py + touchRadius && ty >= py - height - touchRadius;
    }
}
