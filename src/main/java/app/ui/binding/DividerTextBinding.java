/*
 * Holds a ConstraintLayout root with a divider view and a TextView. The constructor takes the root
 * last, after divider and textView, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DividerTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView;

  public DividerTextBinding(@NonNull View divider, @NonNull TextView textView,
      @NonNull ConstraintLayout rootView) {
    this.root = rootView;
    this.divider = divider;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
