package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one animation view inside a FrameLayout. getRoot returns the frame, not the animation.
 */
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
}
