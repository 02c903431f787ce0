package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.ui.core.views.MeinA1ListView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a LinearLayout column and a MeinA1ListView. They are set only
 * through the constructor.
 */
public final class ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout column;

  @NonNull
  public final MeinA1ListView listView;

  public ListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout column,
      @NonNull MeinA1ListView listView) {
    this.rootView = rootView;
    this.column = column;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
