/*
 * Swipe page that shows text plus a banner image. It inflates its layout into a binding and hands
 * the binding's text view to the parent class. After the parent styles the text, it loads the
 * banner image with Glide, applying a BOTTOM CropTransformation and a cross-fade. The binding
 * exists only between onCreateView and onDestroyView, so getTextView and applyTextStyle need a
 * live view.
 */
package at.galvevio.android.meina1.ui.swipe;

import analytics2.DefaultAnalyticsParams;
import analytics2.ScreenTrackingModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.CropTransformation;
import at.galvevio.android.meina1.util.CropTransformationUtil;

import app.ui.binding.FragmentSwipeBannerBinding;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;


import app.beacon.ViewFinder;

public class SwipeBannerFragment extends SwipeTextFragment {
    public FragmentSwipeBannerBinding binding;

    /**
     * No GA4 screen model or default parameters are reported for this page; both getters return
     * null.
     */
    @Override
    public final ScreenTrackingModel getGA4Screen() {
        return null;
    }

    @Override
    public final DefaultAnalyticsParams getGA4DefaultParameters() {
        return null;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_swipe_banner, container, false);
        // i holds the ID currently being looked up, so the exception below names the first missing
        // view, e.g. bannerIconView when the image view is absent.
        int i = R.id.bannerIconView;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.bannerIconView);
        if (imageView != null) {
            i = R.id.text_view;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.text_view);
            if (textView != null) {
                this.binding = new FragmentSwipeBannerBinding((ConstraintLayout) inflate, imageView, textView);
                return inflate;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the view tree be released; a later getTextView or
        // applyTextStyle call throws NullPointerException.
        this.binding = null;
    }

    @Override
    public final TextView getTextView() {
        return this.binding.textView;
    }

    @Override
    public final void applyTextStyle() {
        super.applyTextStyle();
        // Runs after the parent's styling; imageUrl is state held by the parent class, and the
        // request is bound to the fragment's context.
        Glide.with(requireContext()).load(this.imageUrl).transform(new CropTransformation(CropTransformationUtil.CropType.BOTTOM))
            .transition(DrawableTransitionOptions.withCrossFade()).into(this.binding.imageView);
    }
}
