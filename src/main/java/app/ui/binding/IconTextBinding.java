/*
 * Holds a ConstraintLayout root with an ImageView called main and a TextView, all passed in by the
 * caller, since nothing here inflates or looks up views. getRoot returns the root typed as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView main;

  @NonNull
  public final TextView text;

  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView main,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.main = main;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
