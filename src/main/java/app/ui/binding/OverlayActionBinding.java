/*
 * Both inflate and bind lead to one lookup that finds the handle view and the toolbar under the
 * root. That lookup throws a NullPointerException naming the first child it cannot find, so no
 * partial holder is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Holds a ConstraintLayout root with an OverlayActionView and an OverlayToolbar (layout
 * overlay_action_page).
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

  @NonNull
  public static OverlayActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root, not the parent, reaches bind; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.overlay_action_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayActionBinding bind(@NonNull View rootView) {
    // Nested ifs take the place of a labeled block. id is advanced only after the handle is found,
    // so on failure it names the handle, or the toolbar if the handle exists.
    int id = R.id.overlay_handle;
    OverlayActionView overlayHandle = ViewBindings.findChildViewById(rootView, id);
    if (overlayHandle != null) {
      id = R.id.overlay_toolbar;
      OverlayToolbar overlayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbar != null) {
        // The root cast runs only after both children are found, so a wrong root type surfaces as
        // ClassCastException rather than the missing-view message.
        return new OverlayActionBinding((ConstraintLayout) rootView, overlayHandle, overlayToolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
