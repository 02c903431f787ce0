/*
 * Binds a product list screen: a loading wrapper, a pull-to-refresh container, the RecyclerView of
 * items and an error screen. inflate builds the layout detached and calls bind. bind checks the
 * four children in a fixed order and throws a NullPointerException naming the first missing id. A
 * successful bind returns a binding whose fields all point into the given root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps product_loading; the same RelativeLayout fills both of the wrapper's layout slots.
   */
  @NonNull
  public final DoubleRelativeBinding productLoading;

  @NonNull
  public final SwipeRefreshLayout productSwiperefresh;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ErrorScreenView errorScreen;

  public FragmentProductBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding productLoading, @NonNull SwipeRefreshLayout productSwiperefresh, @NonNull RecyclerView productList, @NonNull ErrorScreenView errorScreen) {
    this.rootView = rootView;
    this.productLoading = productLoading;
    this.productSwiperefresh = productSwiperefresh;
    this.productList = productList;
    this.errorScreen = errorScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses a detached inflate, so the return value is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    int id;
    // The order only affects the error message. For example, if both product_list and error_screen
    // are absent, the message names product_list because it is checked first.
    missingId: {
      id = R.id.product_loading;
      View productLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (productLoadingView == null) {
        break missingId;
      }
      DoubleRelativeBinding productLoading = new DoubleRelativeBinding((RelativeLayout) productLoadingView, (RelativeLayout) productLoadingView);

      // The lookup searches below rootView, so these ids resolve whether or not one view is nested
      // inside another.
      id = R.id.product_swiperefresh;
      SwipeRefreshLayout productSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (productSwiperefresh == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.error_screen;
      ErrorScreenView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      return new FragmentProductBinding((ConstraintLayout) rootView, productLoading, productSwiperefresh, productList, errorScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
