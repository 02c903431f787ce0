/*
 * Holds an existing LinearLayout given by the caller and returns it from getRoot. Nothing here
 * inflates or searches views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearContainerBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
