/*
 * Holds the success overlay's views as fields. bind searches under the given root for seven views
 * by id, in a fixed order. When all are found, it passes them with the root, cast to
 * RelativeLayout, to the constructor. Otherwise it throws a NullPointerException built from the id
 * of the first view not found. A holder made through the public constructor goes through no lookup
 * at all.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.RatingView;

/**
 * Binding for R.layout.general_success_overlay: product header, headline, subheadline, hint, the
 * rating box with its action button, and the overlay actions.
 */
public final class GeneralSuccessOverlayBinding implements ViewBinding {
    /**
     * Public, so callers can reach the root directly as well as through getRoot; being final, both
     * always give the same object.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View productHeader;
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView subheadline;
    @NonNull
    public final TextView hint;
    @NonNull
    public final RatingView ratingBox;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final OverlayActionView overlayAction;

    /**
     * Public: a holder built here skips bind's checks, so the non-null guarantee rests on the
     * caller's arguments.
     */
    public GeneralSuccessOverlayBinding(@NonNull RelativeLayout rootView, @NonNull View productHeader,
            @NonNull TextView headline, @NonNull TextView subheadline, @NonNull TextView hint,
            @NonNull RatingView ratingBox, @NonNull Button actionButton,
            @NonNull OverlayActionView overlayAction) {
        this.rootView = rootView;
        this.productHeader = productHeader;
        this.headline = headline;
        this.subheadline = subheadline;
        this.hint = hint;
        this.ratingBox = ratingBox;
        this.actionButton = actionButton;
        this.overlayAction = overlayAction;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The first view missing from the layout throws with its resource name.
     */
    @NonNull
    public static GeneralSuccessOverlayBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the view that was not found.
        int id;
        // Lookups run from product_header to overlay_action; if hint and action_button are both
        // absent, the message names hint, the earlier one.
        missingId: {
            id = R.id.product_header;
            View productHeader = ViewBindings.findChildViewById(rootView, id);
            if (productHeader == null) {
                break missingId;
            }
            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }
            id = R.id.subheadline;
            TextView subheadline = ViewBindings.findChildViewById(rootView, id);
            if (subheadline == null) {
                break missingId;
            }
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = R.id.rating_box;
            RatingView ratingBox = ViewBindings.findChildViewById(rootView, id);
            if (ratingBox == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.overlay_action;
            OverlayActionView overlayAction = ViewBindings.findChildViewById(rootView, id);
            if (overlayAction == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new GeneralSuccessOverlayBinding((RelativeLayout) rootView, productHeader,
                    headline, subheadline, hint, ratingBox, actionButton, overlayAction);
        }
        // The name has package:type/entry form, for example ending in id/rating_box.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
