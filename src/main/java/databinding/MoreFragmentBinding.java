/*
 * Wraps an already created ConstraintLayout root holding a list container, a loading overlay, a
 * RecyclerView, a subscriber-name TextView and a DetailPageToolbar. There is no inflate. bind
 * resolves the five ids in the order list, overlay, recycler, name, toolbar, and throws naming the
 * first one missing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DoubleRelativeBinding;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

public final class MoreFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final DoubleRelativeBinding loadingOverlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subscriberName;

  @NonNull
  public final DetailPageToolbar toolbar;

  /**
   * The constructor performs no lookups or checks, so it can also be called directly with views
   * found elsewhere.
   */
  public MoreFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout list, @NonNull DoubleRelativeBinding loadingOverlay, @NonNull RecyclerView recyclerView, @NonNull TextView subscriberName, @NonNull DetailPageToolbar toolbar) {
    this.rootView = rootView;
    this.subscriberName = subscriberName;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.more_list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more_loading_overlay;
      View loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayView == null) {
        break missingId;
      }
      // The overlay is a single RelativeLayout passed as both arguments of DoubleRelativeBinding.
      // A view of another type under more_loading_overlay fails with ClassCastException here,
      // before the remaining ids are checked.
      DoubleRelativeBinding loadingOverlay = new DoubleRelativeBinding((RelativeLayout) loadingOverlayView, (RelativeLayout) loadingOverlayView);

      id = R.id.more_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.more_subscriber_name;
      TextView subscriberName = ViewBindings.findChildViewById(rootView, id);
      if (subscriberName == null) {
        break missingId;
      }

      id = R.id.more_toolbar;
      DetailPageToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only this return casts the root to ConstraintLayout. Reaching it means every one of the
      // five lookups found a view.
      return new MoreFragmentBinding((ConstraintLayout) rootView, list, loadingOverlay, recyclerView, subscriberName, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
