/*
 * Wraps a single map view that is both the root and the mapView field; the constructor assigns the
 * same reference to each.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.huawei.hms.maps.MapView;

public final class MapBinding implements ViewBinding {

    public final MapView rootView;

    public final MapView mapView;

    public MapBinding(MapView rootView) {
        this.rootView = rootView;
        this.mapView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
