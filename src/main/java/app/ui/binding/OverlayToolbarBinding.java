package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.galvevio.android.meina1.ui.core.views.ArrowTextView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

import androidx.viewbinding.ViewBinding;

public final class OverlayToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Five child views are required as arguments, but none is stored. Only the RelativeLayout root
   * stays reachable.
   */
  public OverlayToolbarBinding(@NonNull RelativeLayout rootView, @NonNull OverlayToolbar toolbar,
      @NonNull TextView toolbar1, @NonNull ArrowTextView toolbar2, @NonNull TextView toolbar3,
      @NonNull WebView toolbar4) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
