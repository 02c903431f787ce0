package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with an OverlayActionView and an OverlayToolbar. All three are set
 * only through the constructor.
 */
public final class OverlayActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OverlayActionView overlayHandle;

  @NonNull
  public final OverlayToolbar overlayToolbar;

  public OverlayActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverlayActionView overlayHandle, @NonNull OverlayToolbar overlayToolbar) {
    this.rootView = rootView;
    this.overlayHandle = overlayHandle;
    this.overlayToolbar = overlayToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
