package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class FragmentShopFinderDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar shopfinderDetailLoading;

  public FragmentShopFinderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar shopfinderDetailLoading) {
    this.rootView = rootView;
    this.shopfinderDetailLoading = shopfinderDetailLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopFinderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_finder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopFinderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shopfinder_detail_loading;
      ProgressBar shopfinderDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailLoading == null) {
        break missingId;
      }

      return new FragmentShopFinderDetailBinding((ConstraintLayout) rootView, shopfinderDetailLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
