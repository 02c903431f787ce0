/*
 * Holds a ConstraintLayout root, a plain View called line and a TextView, all supplied by the
 * caller; b() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import F0.a_2;

public final class ViewTextBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView text;

  /**
   * The root comes last in the arguments, unlike in the other holders.
   */
  public ViewTextBinding(@NonNull View line, @NonNull TextView text,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.line = line;
    this.text = text;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
