/*
 * Inflates the list layout and a separate footer view, and bundles the ConstraintLayout root, its
 * column, its list view and the footer into one holder. Unlike the bind-based holders, views here
 * are found with findViewById and not checked for null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ListView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout column;

  @NonNull
  public final MeinA1ListView listView;

  /**
   * The list's footer; not inside the layout, so it can be added to the list.
   */
  @NonNull
  public final View listContainer;

  public ListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout column,
      @NonNull MeinA1ListView listView, @NonNull View listContainer) {
    this.rootView = rootView;
    this.column = column;
    this.listView = listView;
    this.listContainer = listContainer;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The list view is looked up first because the footer inflation needs it as the parent for
    // layout params.
    MeinA1ListView listView = root.findViewById(R.id.listView);
    return new ListBinding((ConstraintLayout) root, root.findViewById(R.id.column), listView,
        inflater.inflate(R.layout.list_item_footer, listView, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
