package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import F0.a_2;

/**
 * Wraps only a RelativeLayout root, with no child views kept.
 */
public final class RelativeBinding implements a_2 {
  @NonNull
  public final RelativeLayout rootView;

  public RelativeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
