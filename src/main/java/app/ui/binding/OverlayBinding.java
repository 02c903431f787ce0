/*
 * Gives typed access to an overlay under a ConstraintLayout root: a wrapped loading container, a
 * NotificationView, three ListItemView rows and an OverlayActionView. inflate creates the tree
 * from its layout resource without attaching, optionally adds the root to parent, then calls bind.
 * bind runs six lookups in a fixed order; the first one that fails stops the rest, and the thrown
 * message names that ID.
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
import app.ui.binding.DoubleRelativeBinding;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding around the loading view, not the view itself, so its children are reached
   * through that object.
   */
  @NonNull
  public final DoubleRelativeBinding contentLayout;

  @NonNull
  public final NotificationView notificationView;

  @NonNull
  public final ListItemView greetingItem;

  @NonNull
  public final ListItemView notificationToggleItem;

  @NonNull
  public final ListItemView announcementItem;

  @NonNull
  public final OverlayActionView overlayActionView;

  public OverlayBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding contentLayout, @NonNull NotificationView notificationView, @NonNull ListItemView greetingItem, @NonNull ListItemView notificationToggleItem, @NonNull ListItemView announcementItem, @NonNull OverlayActionView overlayActionView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.notificationView = notificationView;
    this.greetingItem = greetingItem;
    this.notificationToggleItem = notificationToggleItem;
    this.announcementItem = announcementItem;
    this.overlayActionView = overlayActionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the root is only
    // added to it below.
    View root = inflater.inflate(R.layout.mobilbox_overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the lookup that failed.
    // For example, a layout missing both greeting_item and announcement_item reports only
    // greeting_item, since that lookup comes first.
    missingId: {
      id = R.id.mobilbox_overlay_loading;
      View contentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutView == null) {
        break missingId;
      }
      // The found view is cast to RelativeLayout and used as both arguments, so both references in
      // the nested binding share one view.
      DoubleRelativeBinding contentLayout = new DoubleRelativeBinding((RelativeLayout) contentLayoutView, (RelativeLayout) contentLayoutView);

      id = R.id.notification_view;
      NotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.greeting_item;
      ListItemView greetingItem = ViewBindings.findChildViewById(rootView, id);
      if (greetingItem == null) {
        break missingId;
      }

      id = R.id.notification_toggle_item;
      // Three rows share the ListItemView type and differ only by ID, so which row lands in which
      // field depends on each ID here.
      ListItemView notificationToggleItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationToggleItem == null) {
        break missingId;
      }

      id = R.id.announcement_item;
      ListItemView announcementItem = ViewBindings.findChildViewById(rootView, id);
      if (announcementItem == null) {
        break missingId;
      }

      id = R.id.overlay_action_view;
      OverlayActionView overlayActionView = ViewBindings.findChildViewById(rootView, id);
      if (overlayActionView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new OverlayBinding((ConstraintLayout) rootView, contentLayout, notificationView, greetingItem, notificationToggleItem, announcementItem, overlayActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
