package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is its RelativeLayout root, which getRoot() returns.
 */
public final class RelativeRootBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public RelativeRootBinding3(@NonNull RelativeLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
