package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding over a single view of any type, which getRoot() returns.
 */
public final class PlainViewBinding implements ViewBinding {
  @NonNull
  public final View root;

  public PlainViewBinding(@NonNull View rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
