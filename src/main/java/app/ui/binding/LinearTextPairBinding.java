/*
 * Binds a LinearLayout holding four required children: title_text, title_view,
 * title_view_container and view. bind checks them in that order and fails on the first missing
 * one. It keeps only title_text and view in the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    /**
     * Filled from the child with id view, not from an id named subtitle.
     */
    @NonNull
    public final TextView subtitle;

    public LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
        @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitle = subtitle;
    }

    @NonNull
    public static LinearTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // title_view and title_view_container must be present for bind to succeed, but they
            // are not stored. Removing either one from the layout makes bind throw.
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_view_container;
            LinearLayout titleViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleViewContainer == null) {
                break missingId;
            }

            id = R.id.view;
            TextView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Passes view as the subtitle argument. The root cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new LinearTextPairBinding((LinearLayout) rootView, titleText, view);
        }
        // If, say, title_view_container is missing, id holds that id, and its full resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
