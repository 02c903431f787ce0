/*
 * Inflates the recycler layout and binds its RecyclerView and a toolbar wrapped in a
 * DoubleRelativeBinding, all under a ConstraintLayout root. There is no separate bind method;
 * lookup happens inside inflate after the optional attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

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

  /**
   * Inflates the recycler layout; throws NullPointerException naming the first missing view id.
   */
  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler, parent, false);
    // Attaching happens before the lookups, so if a child is missing, the root is already in
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // id tracks the current lookup, so the message names R.id.list, or R.id.toolbar once the list
    // is found.
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(root, id);
    if (list != null) {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar != null) {
        // The toolbar must be a RelativeLayout; it is passed as both arguments of the nested
        // binding.
        RelativeLayout toolbarRoot = (RelativeLayout) toolbar;
        return new RecyclerBinding((ConstraintLayout) root, list, new DoubleRelativeBinding(toolbarRoot, toolbarRoot));
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
