/*
 * Holds the views of a dashboard screen under a CoordinatorLayout root: a list, a
 * SwipeRefreshLayout, a header icon, a message badge and button, a promotion image and a scroll
 * view. There is no bind or inflate, so the public constructor is the only way to build one, and
 * the caller must find each view itself.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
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

  /**
   * Assigns the arguments unchanged. Nothing here checks that the views belong to rootView or to
   * each other, and the NonNull annotations are not enforced at run time.
   */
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
}
