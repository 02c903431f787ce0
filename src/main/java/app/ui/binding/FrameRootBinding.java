package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import F0.a_2;

/**
 * Binding whose only view is its FrameLayout root, which b() returns.
 */
public final class FrameRootBinding implements a_2 {
  @NonNull
  public final FrameLayout root;

  public FrameRootBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }
}
