/*
 * Inflates a FrameLayout that holds an animation view and exposes both; getRoot returns the frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

public final class LottieBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final LottieAnimationView animation;

    public LottieBinding(FrameLayout rootView, LottieAnimationView animation) {
        this.rootView = rootView;
        this.animation = animation;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Inflates layout_main_lottie on its own, without a parent. */
    public static LottieBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_main_lottie, null, false);
        // The animation view is fetched with findViewById and no presence check, so a layout
        // without that id leaves animation null rather than throwing; a root that is not a
        // FrameLayout throws ClassCastException.
        return new LottieBinding((FrameLayout) root, root.findViewById(R.id.animation));
    }
}
