/*
 * Binds the call-forwarding layout under a LinearLayout root, including two nested list bindings
 * and a wrapped loading container. Because the constructor is private, bind is the only way to
 * obtain an instance. bind walks the ids in screen order, turning the loading view into a
 * DoubleRelativeBinding and each rows view into a LinearListBinding as soon as it is found. All
 * fields are final and come from one rootView, so a holder never mixes views from different trees.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Views of fragment_call_forwarding: the normal forwarding rows (or the hint shown while a timed
 * forwarding runs), the timed (conditional) section with its toggle, period and rows, the conflict
 * notification and the save bar.
 */
public final class ListItemHolder implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DoubleRelativeBinding loadingContainer;

  @NonNull
  public final NotificationView notification;

  @NonNull
  public final ListItemView normalRow;

  @NonNull
  public final LinearLayout inactiveLayout;

  /**
   * Nested binding for the normal rows; its children are reached through normalRows, not through
   * fields of this class.
   */
  @NonNull
  public final LinearListBinding normalRows;

  @NonNull
  public final LinearLayout conditionalLayout;

  @NonNull
  public final ListItemView conditionalToggle;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ListItemView startDateRow;

  @NonNull
  public final ListItemView endDateRow;

  /**
   * A second, independent LinearListBinding, built from call_forwarding_conditional_rows rather
   * than from the view behind normalRows.
   */
  @NonNull
  public final LinearListBinding conditionalRows;

  @NonNull
  public final OverlayActionView actionBar;

  /**
   * Private, so every instance comes from bind and has all twelve bound fields non-null.
   */
  private ListItemHolder(@NonNull LinearLayout rootView,
      @NonNull DoubleRelativeBinding loadingContainer, @NonNull NotificationView notification,
      @NonNull ListItemView normalRow, @NonNull LinearLayout inactiveLayout,
      @NonNull LinearListBinding normalRows, @NonNull LinearLayout conditionalLayout,
      @NonNull ListItemView conditionalToggle, @NonNull LinearLayout contentView,
      @NonNull ListItemView startDateRow, @NonNull ListItemView endDateRow,
      @NonNull LinearListBinding conditionalRows, @NonNull OverlayActionView actionBar) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.notification = notification;
    this.normalRow = normalRow;
    this.inactiveLayout = inactiveLayout;
    this.normalRows = normalRows;
    this.conditionalLayout = conditionalLayout;
    this.conditionalToggle = conditionalToggle;
    this.contentView = contentView;
    this.startDateRow = startDateRow;
    this.endDateRow = endDateRow;
    this.conditionalRows = conditionalRows;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_forwarding_loading;
      // Fetched as a plain View so the null check happens before the RelativeLayout cast below.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The cast requires call_forwarding_loading to be a RelativeLayout, and the same object
      // becomes both arguments of the wrapper.
      android.widget.RelativeLayout loadingLayout = (android.widget.RelativeLayout) loading;
      DoubleRelativeBinding loadingContainer = new DoubleRelativeBinding(loadingLayout, loadingLayout);

      id = R.id.call_forwarding_notification;
      NotificationView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }
      id = R.id.call_forwarding_normal_row;
      ListItemView normalRow = ViewBindings.findChildViewById(rootView, id);
      if (normalRow == null) {
        break missingId;
      }
      id = R.id.call_forwarding_inactive_layout;
      LinearLayout inactiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (inactiveLayout == null) {
        break missingId;
      }
      id = R.id.call_forwarding_normal_rows;
      View normalRowsView = ViewBindings.findChildViewById(rootView, id);
      if (normalRowsView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws,
      // call_forwarding_conditional_layout and every id after it are never searched.
      LinearListBinding normalRows = LinearListBinding.bind(normalRowsView);
      id = R.id.call_forwarding_conditional_layout;
      LinearLayout conditionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionalLayout == null) {
        break missingId;
      }
      id = R.id.call_forwarding_conditional_toggle;
      ListItemView conditionalToggle = ViewBindings.findChildViewById(rootView, id);
      if (conditionalToggle == null) {
        break missingId;
      }
      id = R.id.call_forwarding_conditional_content;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.call_forwarding_start_date;
      ListItemView startDateRow = ViewBindings.findChildViewById(rootView, id);
      if (startDateRow == null) {
        break missingId;
      }
      id = R.id.call_forwarding_end_date;
      ListItemView endDateRow = ViewBindings.findChildViewById(rootView, id);
      if (endDateRow == null) {
        break missingId;
      }
      id = R.id.call_forwarding_conditional_rows;
      View conditionalRowsView = ViewBindings.findChildViewById(rootView, id);
      if (conditionalRowsView == null) {
        break missingId;
      }
      // Same pattern as normalRows: find the view, check for null, then hand it to
      // LinearListBinding.bind.
      LinearListBinding conditionalRows = LinearListBinding.bind(conditionalRowsView);
      id = R.id.call_forwarding_action_bar;
      OverlayActionView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Reached only after all twelve lookups succeed; the root must be a LinearLayout for the
      // cast to pass.
      return new ListItemHolder((LinearLayout) rootView, loadingContainer, notification, normalRow,
          inactiveLayout, normalRows, conditionalLayout, conditionalToggle, contentView,
          startDateRow, endDateRow, conditionalRows, actionBar);
    }
    // id holds the last id tried, which is the one that returned null; for example, it is
    // call_forwarding_end_date if only that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
