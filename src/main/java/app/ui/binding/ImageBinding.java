package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and a plain ImageView named loader2. getRoot() returns the root.
 */
public final class ImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loader2;

  public ImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loader2) {
    this.rootView = rootView;
    this.loader2 = loader2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
