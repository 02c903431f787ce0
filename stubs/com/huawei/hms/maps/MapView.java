// Stand-in for Huawei HMS Maps (not served here): a plain view holding a HuaweiMap stand-in; it draws a blank map with a dot per marker.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HuaweiMap map;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new HuaweiMap(this::invalidate);
        }
    }

    /** The callback gets the map on the main thread, after this call returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        onCreate(null);
        post(() -> callback.onMapReady(map));
    }

    /**
     * Lifecycle calls do nothing in this stub, while the real MapView needs them forwarded to run
     * and release its map.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Screen point of a position: equirectangular around the camera target, 2^zoom tiles of 256 px span 360 degrees. */
    private float[] toScreen(LatLng p) {
        CameraPosition camera = map.getCameraPosition();
        // Latitude gets the same scale as longitude, unlike the Mercator projection of the real
        // map, so positions far from the equator land elsewhere than HMS would draw them.
        double pxPerDegree = 256.0 * Math.pow(2.0, camera.zoom) / 360.0;
        float cx = map.padding[0] + (getWidth() - map.padding[0] - map.padding[2]) / 2f;
        float cy = map.padding[1] + (getHeight() - map.padding[1] - map.padding[3]) / 2f;
        return new float[] {
            (float) (cx + (p.longitude - camera.target.longitude) * pxPerDegree),
            (float) (cy - (p.latitude - camera.target.latitude) * pxPerDegree)
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE8, 0xE8, 0xE0));
        if (map == null) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        for (Marker marker : map.markers) {
            if (marker.getPosition() != null) {
                float[] xy = toScreen(marker.getPosition());
                canvas.drawCircle(xy[0], xy[1], 8f, paint);
            }
        }
    }

    /** A tap within 24 px of a marker clicks the nearest one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No drag or pinch moves the camera in this stub, and UiSettings is never read; the real
        // MapView pans and zooms on those gestures.
        if (map == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker nearest = null;
            double best = 24.0;
            for (Marker marker : map.markers) {
                if (marker.getPosition() == null) {
                    continue;
                }
                float[] xy = toScreen(marker.getPosition());
                double d = Math.hypot(xy[0] - event.getX(), xy[1] - event.getY());
                if (d <= best) {
                    best = d;
                    nearest = marker;
                }
            }
            if (nearest != null) {
                map.clickMarker(nearest);
            }
        }
        return true;
    }
}
