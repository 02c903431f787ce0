package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a RelativeLayout root holding an icon and a LinearLayout row; b() returns the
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
}
