package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import F0.a_2;

/**
 * Binding whose only view is its RelativeLayout root, which b() returns.
 */
public final class RelativeRootBinding3 implements a_2 {
  @NonNull
  public final RelativeLayout root;

  public RelativeRootBinding3(@NonNull RelativeLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }
}
