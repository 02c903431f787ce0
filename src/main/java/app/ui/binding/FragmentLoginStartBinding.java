/*
 * Keeps typed references to the views of a login start screen: a ConstraintLayout root, three
 * MaterialButtons and a DoubleRelativeBinding wrapper. The class offers only a constructor and
 * getRoot, so the views must already be found when an instance is made.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class FragmentLoginStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final DoubleRelativeBinding loadingLayout;

  @NonNull
  public final MaterialButton businessOverviewButton;

  @NonNull
  public final MaterialButton loginStartButton;

  /**
   * Stores each argument as given, with no null or type checks.
   */
  public FragmentLoginStartBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton, @NonNull DoubleRelativeBinding loadingLayout, @NonNull MaterialButton businessOverviewButton, @NonNull MaterialButton loginStartButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.loadingLayout = loadingLayout;
    this.businessOverviewButton = businessOverviewButton;
    this.loginStartButton = loginStartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
