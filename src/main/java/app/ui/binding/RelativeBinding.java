/*
 * Holds a RelativeLayout root given by the caller and returns it from getRoot; no children are
 * bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RelativeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
