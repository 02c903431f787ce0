/*
 * Holds the views of a paged overlay under a ConstraintLayout and builds them from
 * R.layout.viewpager_overlay. inflate makes the tree and passes its root to bind, which looks up
 * the five children by id in a fixed order and returns a binding whose fields are all non-null.
 * Only the three-argument inflate is offered, so the caller chooses the parent and whether the
 * root is attached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import at.galvevio.android.meina1.R;
import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

/**
 * Binding for the release-notes overlay: animation (with its fallback image), pager, page indicator and the close icon.
 */
public final class ViewpagerOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView overlayAnimationFallback;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final PageIndicatorView overlayIndicator;
    /**
     * Bound from the view with id viewpager_overlay_close, not from an id matching its own name.
     */
    @NonNull
    public final ImageView secondImage;

    /**
     * Stores the references as given; unlike bind, it checks none of them against rootView's
     * children.
     */
    public ViewpagerOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView overlayAnimationFallback, @NonNull ViewPager2 pager, @NonNull PageIndicatorView overlayIndicator, @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.overlayAnimationFallback = overlayAnimationFallback;
        this.pager = pager;
        this.overlayIndicator = overlayIndicator;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewpagerOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout root, which bind casts to
        // ConstraintLayout. The parent still supplies layout parameters and, if attachToParent is
        // true, must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.viewpager_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static ViewpagerOverlayBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run animation, fallback, pager, indicator, close; a break leaves id at the first
        // missing one, so a layout lacking only the pager reports viewpager_overlay_pager and
        // never looks up the indicator.
        missingId: {
            id = R.id.viewpager_overlay_animation;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.viewpager_overlay_animation_fallback;
            ImageView overlayAnimationFallback = ViewBindings.findChildViewById(rootView, id);
            if (overlayAnimationFallback == null) {
                break missingId;
            }
            id = R.id.viewpager_overlay_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.viewpager_overlay_indicator;
            PageIndicatorView overlayIndicator = ViewBindings.findChildViewById(rootView, id);
            if (overlayIndicator == null) {
                break missingId;
            }
            id = R.id.viewpager_overlay_close;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            // Reached only when all five lookups found a view; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ViewpagerOverlayBinding((ConstraintLayout) rootView, animationView, overlayAnimationFallback, pager, overlayIndicator, secondImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
