package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is its FrameLayout root, which getRoot() returns.
 */
public final class FrameRootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public FrameRootBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
