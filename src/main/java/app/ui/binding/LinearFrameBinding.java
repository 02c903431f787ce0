package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps only a LinearLayout root, with no child fields.
 */
public final class LinearFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearFrameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
