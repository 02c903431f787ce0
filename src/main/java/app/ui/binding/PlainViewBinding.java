package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import F0.a_2;

/**
 * Binding over a single view of any type, which b() returns.
 */
public final class PlainViewBinding implements a_2 {
  @NonNull
  public final View root;

  public PlainViewBinding(@NonNull View rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }
}
