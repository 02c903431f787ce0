/*
 * Holds a ConstraintLayout root, a nested RelativeRootBinding for the checkable panel and a
 * RecyclerView, all supplied by the caller; getRoot returns the root. Nothing here inflates or
 * looks up views, so no missing-view check runs.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeRootBinding checkablePanel;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeRootBinding checkablePanel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.checkablePanel = checkablePanel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
