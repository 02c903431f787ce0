/*
 * View binding for the error_screen layout: inflate builds the layout and hands its root to bind,
 * which looks up each required child by id and wraps the children with the root, so callers reach
 * the views through public fields. bind casts the root to ConstraintLayout, so it only works on a
 * view whose root is one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for the dashboard error card: title, subtitle and retry button.
 */
public final class ErrorScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView errorScreenTitle;
    @NonNull
    public final TextView errorScreenSubtitle;
    @NonNull
    public final Button errorScreenButton;

    public ErrorScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorScreenTitle, @NonNull TextView errorScreenSubtitle, @NonNull Button errorScreenButton) {
        this.rootView = rootView;
        this.errorScreenTitle = errorScreenTitle;
        this.errorScreenSubtitle = errorScreenSubtitle;
        this.errorScreenButton = errorScreenButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the parent supply layout params without
        // adding the view; adding happens below. With attachToParent true and a null parent,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.error_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static ErrorScreenBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a lookup returns null and breaks out of the
        // block, id still holds the id of the view that was missing.
        missingId: {
            id = R.id.error_screen_title;
            TextView errorScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorScreenTitle == null) {
                break missingId;
            }
            id = R.id.error_screen_subtitle;
            TextView errorScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (errorScreenSubtitle == null) {
                break missingId;
            }
            id = R.id.error_screen_button;
            Button errorScreenButton = ViewBindings.findChildViewById(rootView, id);
            if (errorScreenButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ErrorScreenBinding((ConstraintLayout) rootView, errorScreenTitle, errorScreenSubtitle, errorScreenButton);
        }
        // getResourceName gives the id in package:type/entry form, so the message names the
        // missing view, ending in id/error_screen_title for example.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
