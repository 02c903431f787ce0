/*
 * Binds R.layout.activity_shop_finder under a ConstraintLayout root: an included loading
 * container, an error screen and a single-select shop list. All three inflate overloads end in
 * bind. bind resolves the children in that order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;

public final class ActivityShopFinderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding loading;

  @NonNull
  public final ErrorScreenView errorScreen;

  @NonNull
  public final SingleSelectListView shopList;

  public ActivityShopFinderBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding loading, @NonNull ErrorScreenView errorScreen, @NonNull SingleSelectListView shopList) {
    this.rootView = rootView;
    this.loading = loading;
    this.errorScreen = errorScreen;
    this.shopList = shopList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ActivityShopFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop_finder, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopFinderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shop_finder_loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Both constructor arguments are the same view found under shop_finder_loading, which must
      // therefore be a RelativeLayout or this cast throws ClassCastException.
      DoubleRelativeBinding loading = new DoubleRelativeBinding((RelativeLayout) loadingView, (RelativeLayout) loadingView);

      id = R.id.error_screen;
      ErrorScreenView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.shop_list;
      SingleSelectListView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      return new ActivityShopFinderBinding((ConstraintLayout) rootView, loading, errorScreen, shopList);
    }
    // Reached only by a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
