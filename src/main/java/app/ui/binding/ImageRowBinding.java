/*
 * Wraps an already inflated tree through bind, exposing its RelativeLayout root, its icon and its
 * link_container_view child as row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

/**
 * Binding with a RelativeLayout root holding an icon and a LinearLayout row; getRoot() returns the
 * RelativeLayout.
 */
public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout row;

  public ImageRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout row) {
    this.root = rootView;
    this.icon = icon;
    this.row = row;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    // Nested checks do the work of the labelled block: id changes only after the icon is found.
    // When the exception is reached, id therefore names icon if that lookup failed and
    // link_container_view otherwise.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.link_container_view;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row != null) {
        // The cast needs rootView to be a RelativeLayout; a view of another type throws
        // ClassCastException.
        return new ImageRowBinding((RelativeLayout) rootView, icon, row);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
