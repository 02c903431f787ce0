/*
 * Both entry points end in bind, which finds the ShapeableImageView by the image_view id, pairs it
 * with the root, and throws if the view is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and a ShapeableImageView named imageView.
 */
public final class ShapedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  public ShapedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on the root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.shaped_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedImageBinding bind(@NonNull View rootView) {
    int id = R.id.image_view;
    ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
    // This is the only required child, so the error always names R.id.image_view.
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to ConstraintLayout comes after the lookup, so a wrong root type throws
    // ClassCastException only once the image view is found.
    return new ShapedImageBinding((ConstraintLayout) rootView, imageView);
  }
}
