package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and a ShapeableImageView named loader2, the same name ImageBinding
 * uses for a plain ImageView.
 */
public final class ShapedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView loader2;

  public ShapedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView loader2) {
    this.rootView = rootView;
    this.loader2 = loader2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
