package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import F0.a_2;

/**
 * Holds a LinearLayout root, a plain View named line and a TextView. Here the root is the first
 * argument.
 */
public final class LinearViewTextBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView text;

  public LinearViewTextBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView text) {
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
