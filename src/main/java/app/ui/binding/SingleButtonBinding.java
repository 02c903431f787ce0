package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout root holding one button; b() returns the root.
 */
public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  public SingleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button) {
    this.root = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
