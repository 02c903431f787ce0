/*
 * Inflates a card with a title TextView and a map view, wrapping the map in its own MapBinding;
 * getRoot returns the card's ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

import com.huawei.hms.maps.MapView;

public final class MapCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MapBinding mapBinding;

    public final TextView title;

    public MapCardBinding(ConstraintLayout rootView, TextView title, MapBinding mapBinding) {
        this.rootView = rootView;
        this.title = title;
        this.mapBinding = mapBinding;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static MapCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_card, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Neither lookup is checked, so a missing map view gives a MapBinding whose root is null,
        // and a missing title leaves title null.
        MapView mapView = root.findViewById(R.id.map_view);
        return new MapCardBinding((ConstraintLayout) root, root.findViewById(R.id.title), new MapBinding(mapView));
    }
}
