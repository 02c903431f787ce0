/*
 * Binds a ConstraintLayout root that must contain an animation view and a TextView with the button
 * id, and keeps only the root and the animation view. bind throws if either child is missing, so a
 * layout without the TextView cannot be bound even though the holder does not keep it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.beacon.ViewFinder;
import at.galvevio.android.meina1.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and its LottieAnimationView. getRoot() returns the root.
 */
public final class LottieButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public LottieButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // This is a presence check only: the TextView is required but not passed to the constructor.
      id = R.id.button;
      TextView button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new LottieButtonBinding((ConstraintLayout) rootView, animationView);
    }
    // id is the failed lookup, so a root missing only the TextView reports R.id.button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
