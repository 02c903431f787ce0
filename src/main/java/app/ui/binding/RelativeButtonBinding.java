/*
 * Holds a RelativeLayout root and its Button, set once by the caller; b() returns the root as a
 * View. No inflation or lookup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import F0.a_2;

public final class RelativeButtonBinding implements a_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  public RelativeButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
