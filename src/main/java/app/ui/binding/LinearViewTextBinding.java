/*
 * Holds a LinearLayout root with a plain View called line and a TextView, supplied by the caller;
 * getRoot returns the root. No lookup happens here, so nothing checks that the views belong to
 * that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearViewTextBinding implements ViewBinding {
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
  public View getRoot() {
    return rootView;
  }
}
