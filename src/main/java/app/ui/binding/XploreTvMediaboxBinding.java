/*
 * Binds a mediabox layout rooted in a ConstraintLayout: a content LinearLayout, a count TextView,
 * an empty-state TextView and a MeinA1ExpandableRecyclerView. inflate builds
 * R.layout.xplore_tv_mediabox and gives its root to bind, which resolves the four children by id
 * and returns the binding or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

public final class XploreTvMediaboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MeinA1ExpandableRecyclerView recyclerView;

  /**
   * Stores the references as given; only bind checks that each view is present under the root.
   */
  public XploreTvMediaboxBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView countText, @NonNull TextView emptyView, @NonNull MeinA1ExpandableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XploreTvMediaboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the layout root, not the parent; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.xplore_tv_mediabox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XploreTvMediaboxBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here to the throw with id still set; with count_text and empty_view
    // both absent, the message names count_text because the lookups stop at the first miss.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MeinA1ExpandableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new XploreTvMediaboxBinding((ConstraintLayout) rootView, contentLayout, countText, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
