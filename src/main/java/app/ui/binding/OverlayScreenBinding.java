/*
 * Inflates an overlay screen and requires six children in a fixed order: an error view, a loading
 * layout, a list, a body, a notification action view and a toolbar. Each missing child aborts with
 * a NullPointerException naming its id; when all are present the binding exposes the root, the
 * list, the action view and a DoubleRelativeBinding made from the loading layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class OverlayScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final OverlayActionView actionView;

    public final DoubleRelativeBinding contentBinding;

    public final RecyclerView recyclerView;

    public static OverlayScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The screen is not attached; the caller adds getRoot to a parent.
        View view = inflater.inflate(R.layout.overlay_screen, parent, false);
        int i;
        missingId: {
        // i is updated before each lookup, so if only the toolbar is missing the message names
        // id/toolbar.
        i = R.id.error_view;
        ErrorScreenView errorView = ViewBindings.findChildViewById(view, R.id.error_view);
        if (errorView == null) { break missingId; }

        i = R.id.loading_layout;
        View innerScreen = ViewBindings.findChildViewById(view, R.id.loading_layout);
        if (innerScreen == null) { break missingId; }
        // The loading layout must be a RelativeLayout; any other type throws ClassCastException
        // here, before the remaining ids are checked.
        RelativeLayout innerLayout = (RelativeLayout) innerScreen;
        // The same RelativeLayout is passed as both constructor arguments.
        DoubleRelativeBinding innerBinding = new DoubleRelativeBinding(innerLayout, innerLayout);

        i = R.id.overlay_list;
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.overlay_list);
        if (list == null) { break missingId; }

        i = R.id.overlay_body;
        ConstraintLayout overlayBody = ViewBindings.findChildViewById(view, R.id.overlay_body);
        if (overlayBody == null) { break missingId; }

        i = R.id.overlay_notification;
        OverlayActionView overlayNoty = ViewBindings.findChildViewById(view, R.id.overlay_notification);
        if (overlayNoty == null) { break missingId; }

        i = R.id.toolbar;
        OverlayToolbar topBar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (topBar == null) { break missingId; }

        // The constructor takes the wrapper before the list and the notification view last, which
        // it stores as actionView.
        return new OverlayScreenBinding((ConstraintLayout) view, innerBinding, list, overlayNoty);
        }
        String id = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public OverlayScreenBinding(
        ConstraintLayout rootView,
        DoubleRelativeBinding contentBinding,
        RecyclerView recyclerView,
        OverlayActionView actionView) {

        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.actionView = actionView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
