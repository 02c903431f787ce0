package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import F0.a_2;

/**
 * Wraps only a LinearLayout root, with no child fields.
 */
public final class LinearFrameBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  public LinearFrameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
