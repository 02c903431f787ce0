/*
 * Maps R.layout.my_invoices_overview, a CoordinatorLayout screen, to fields: an app bar, a
 * toolbar, a content LinearLayout, a SwipeRefreshLayout, a RecyclerView and an overlay wrapped in
 * DoubleRelativeBinding. inflate builds the tree, attaches it only when asked and calls bind. bind
 * resolves six ids in order and throws for the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DoubleRelativeBinding;
import at.galvevio.android.meina1.R;
import com.google.android.material.appbar.AppBarLayout;

public final class MyInvoicesOverviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DoubleRelativeBinding overlay;

  public MyInvoicesOverviewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout content, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull DoubleRelativeBinding overlay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.content = content;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInvoicesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater, so a caller asking
    // for attachment gets it from addView below.
    View root = inflater.inflate(R.layout.my_invoices_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInvoicesOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run app bar, toolbar, content, swipe refresh, recycler, overlay. Each assigns id
      // first, so a layout missing only the toolbar throws with invoices_toolbar even though the
      // later views exist.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.invoices_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.invoices_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The recycler_view id is searched only beneath this screen's root, so another layout using
      // the same id elsewhere does not affect this lookup.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.invoices_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      // The overlay view is cast to RelativeLayout and used for both DoubleRelativeBinding
      // arguments. A differently typed view throws ClassCastException instead of the missing-view
      // error.
      DoubleRelativeBinding overlay = new DoubleRelativeBinding((RelativeLayout) overlayView, (RelativeLayout) overlayView);

      // Reaching this return means all six views were found. The root is cast to CoordinatorLayout
      // only here.
      return new MyInvoicesOverviewBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, content, swipeRefresh, recyclerView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
