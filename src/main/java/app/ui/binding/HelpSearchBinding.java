/*
 * Binds a search screen laid out under a ConstraintLayout: a search toolbar, a loading container,
 * a single-select results list, a footer and an empty-state text. Both shorter inflate overloads
 * forward to the three-argument one, which inflates the layout and then hands its root to bind.
 * bind does the id lookups and can also be used on a view that is already inflated. The loading
 * container is not exposed as a raw view; it is wrapped in a DoubleRelativeBinding built from that
 * one RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;
import at.galvevio.android.meina1.ui.widget.toolbar.SearchToolbar;

public final class HelpSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final DoubleRelativeBinding loadingLayout;

  @NonNull
  public final SingleSelectListView resultsList;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final TextView emptyView;

  public HelpSearchBinding(@NonNull ConstraintLayout rootView, @NonNull SearchToolbar searchToolbar, @NonNull DoubleRelativeBinding loadingLayout, @NonNull SingleSelectListView resultsList, @NonNull LinearLayout footerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.searchToolbar = searchToolbar;
    this.loadingLayout = loadingLayout;
    this.resultsList = resultsList;
    this.footerView = footerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent here only supplies layout params; the root is never attached by this overload.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static HelpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the new layout root rather than the parent, which bind
    // needs, while a given parent still supplies the root's layout params. Attaching is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.help_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_toolbar;
      SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.help_search_loading;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Both constructor arguments are the same RelativeLayout object. The cast throws
      // ClassCastException if help_search_loading is another view type.
      DoubleRelativeBinding loadingLayout = new DoubleRelativeBinding((RelativeLayout) loadingLayoutView, (RelativeLayout) loadingLayoutView);

      id = R.id.results_list;
      SingleSelectListView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.footer_view;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new HelpSearchBinding((ConstraintLayout) rootView, searchToolbar, loadingLayout, resultsList, footerView, emptyView);
    }
    // Reached only through a break above, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
