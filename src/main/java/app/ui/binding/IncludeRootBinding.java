package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with the binding of its included content; b() returns the root.
 */
public final class IncludeRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DoubleRelativeBinding content;

  public IncludeRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleRelativeBinding content) {
    this.root = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
