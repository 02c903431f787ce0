/*
 * Wraps the splash layout: bind looks up the animation view under the given root and stores both,
 * or throws a NullPointerException naming the missing id.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

import com.airbnb.lottie.LottieAnimationView;

/** Binding for splash_screen: a ConstraintLayout root holding the Lottie animation view. */
public final class SplashScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashScreenBinding bind(@NonNull View rootView) {
        // View.findViewById also checks rootView itself, not only its children, and yields null
        // when the id is absent.
        LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
        if (animationView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.animation_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new SplashScreenBinding((ConstraintLayout) rootView, animationView);
    }
}
