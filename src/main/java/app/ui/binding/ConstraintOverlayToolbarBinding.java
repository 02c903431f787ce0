package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a ConstraintLayout root with its OverlayToolbar; getRoot() returns the root rather than the
 * toolbar.
 */
public final class ConstraintOverlayToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final OverlayToolbar toolbar;

  public ConstraintOverlayToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverlayToolbar toolbar) {
    this.root = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
