/*
 * Holds a ConstraintLayout root plus a nested DoubleRelativeBinding, a NotificationView and one
 * Button, and returns the root from getRoot. It has no inflate or bind of its own, so a caller
 * must find the views and pass them to the constructor, which stores them without any checks.
 */
package app.ui.binding;

import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.widget.NotificationView;

public final class LoginSmsTanRequestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding doubleRelativeBinding;

  @NonNull
  public final NotificationView notification;

  @NonNull
  public final Button button;

  public LoginSmsTanRequestBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelativeBinding, @NonNull NotificationView notification, @NonNull Button button) {
    this.rootView = rootView;
    this.doubleRelativeBinding = doubleRelativeBinding;
    this.notification = notification;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
