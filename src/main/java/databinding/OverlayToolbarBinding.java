/*
 * Inflates the overlay_toolbar layout and keeps its FrameLayout root, which callers reach through
 * the ViewBinding interface.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

/**
 * Binding for R.layout.overlay_toolbar, the content OverlayToolbar inflates into itself: its root
 * alone.
 */
public final class OverlayToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public OverlayToolbarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root rather than the parent, so
    // it can be kept and cast below.
    View root = inflater.inflate(R.layout.overlay_toolbar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    // The cast assumes the layout's root element is a FrameLayout.
    return new OverlayToolbarBinding((FrameLayout) root);
  }
}
