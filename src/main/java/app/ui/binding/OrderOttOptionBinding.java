/*
 * Binds an already inflated layout that holds a loading container and a RecyclerView under a
 * ConstraintLayout root; bind is the only factory shown. It finds each child by ID in order and
 * throws, naming the missing ID, when one is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class OrderOttOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  public OrderOttOptionBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOttOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_ott_option_loading;
      // The loading container is fetched as a plain View so it can be wrapped in a nested binding
      // below.
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      // The same view is cast to RelativeLayout and passed as both arguments, so both references
      // in the nested binding point at one layout. A view of another type throws
      // ClassCastException here instead of taking the missing-ID path.
      DoubleRelativeBinding loadingView = new DoubleRelativeBinding((RelativeLayout) loadingViewView, (RelativeLayout) loadingViewView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new OrderOttOptionBinding((ConstraintLayout) rootView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
