package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView messageCountBadge;

  @NonNull
  public final ConstraintLayout messageCenterButton;

  @NonNull
  public final ShapeableImageView promotionBubble;

  @NonNull
  public final NestedScrollView scrollView;

  public DashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView headerIcon, @NonNull TextView messageCountBadge, @NonNull ConstraintLayout messageCenterButton, @NonNull ShapeableImageView promotionBubble, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.headerIcon = headerIcon;
    this.messageCountBadge = messageCountBadge;
    this.messageCenterButton = messageCenterButton;
    this.promotionBubble = promotionBubble;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboard_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.dashboard_swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.dashboard_message_count_badge;
      TextView messageCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (messageCountBadge == null) {
        break missingId;
      }

      id = R.id.dashboard_message_center_button;
      ConstraintLayout messageCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterButton == null) {
        break missingId;
      }

      id = R.id.dashboard_promotion_bubble;
      ShapeableImageView promotionBubble = ViewBindings.findChildViewById(rootView, id);
      if (promotionBubble == null) {
        break missingId;
      }

      id = R.id.dashboard_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DashboardBinding((CoordinatorLayout) rootView, recyclerView, swipeRefreshLayout, headerIcon, messageCountBadge, messageCenterButton, promotionBubble, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
