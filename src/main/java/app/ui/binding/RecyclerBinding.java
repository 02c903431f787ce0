package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root, a RecyclerView and a nested DoubleRelativeBinding for the
 * toolbar, all set in the constructor.
 */
public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final DoubleRelativeBinding toolbar;

  public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull DoubleRelativeBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
