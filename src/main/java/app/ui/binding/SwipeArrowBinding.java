/*
 * Holds final references to a ConstraintLayout root with an arrow image, a button, a second image
 * and a text view. Only the constructor and getRoot are defined, so callers supply every view.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeArrowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Stores the five views as given, without checks.
   */
  public SwipeArrowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow, @NonNull Button button, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.button = button;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
