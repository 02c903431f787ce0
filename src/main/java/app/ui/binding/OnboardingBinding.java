/*
 * Holds a button, a title and a subtitle under a ConstraintLayout root; there is no inflate or
 * bind, so callers look the views up themselves and pass them in.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The root comes last here, unlike its place among the fields, so positional callers pass it
   * fourth.
   */
  public OnboardingBinding(@NonNull Button button, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
