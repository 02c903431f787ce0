/*
 * Binds R.layout.active_options_fixed to typed fields under a ConstraintLayout root: a header row,
 * the order and no-options texts, the expandable option list, an empty-state container and the
 * available-options button. inflate builds the view tree and passes it to bind. bind finds each
 * child in turn and creates the binding only after all six are found. The first id that resolves
 * to nothing ends the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

public final class ActiveOptionsFixedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activeOptionsFixedHeader;

  @NonNull
  public final TextView activeOptionsFixedOrderText;

  @NonNull
  public final TextView activeOptionsFixedNoOptionsText;

  @NonNull
  public final MeinA1ExpandableRecyclerView activeOptionsFixedList;

  @NonNull
  public final LinearLayout activeOptionsFixedEmpty;

  @NonNull
  public final Button activeOptionsAvailableOptionsButton;

  /**
   * Takes the views positionally in field order and checks nothing, so a caller that skips bind
   * must supply matching views itself.
   */
  public ActiveOptionsFixedBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout activeOptionsFixedHeader, @NonNull TextView activeOptionsFixedOrderText, @NonNull TextView activeOptionsFixedNoOptionsText, @NonNull MeinA1ExpandableRecyclerView activeOptionsFixedList, @NonNull LinearLayout activeOptionsFixedEmpty, @NonNull Button activeOptionsAvailableOptionsButton) {
    this.rootView = rootView;
    this.activeOptionsFixedHeader = activeOptionsFixedHeader;
    this.activeOptionsFixedOrderText = activeOptionsFixedOrderText;
    this.activeOptionsFixedNoOptionsText = activeOptionsFixedNoOptionsText;
    this.activeOptionsFixedList = activeOptionsFixedList;
    this.activeOptionsFixedEmpty = activeOptionsFixedEmpty;
    this.activeOptionsAvailableOptionsButton = activeOptionsAvailableOptionsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveOptionsFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params; attachment happens by
    // hand below. attachToParent true with a null parent therefore throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.active_options_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveOptionsFixedBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id before the lookup, and breaking out with that value lets the message
    // below name the exact missing view. For example, a layout without active_options_fixed_list
    // fails on that id after the first three views were found.
    missingId: {
      id = R.id.active_options_fixed_header;
      LinearLayout activeOptionsFixedHeader = ViewBindings.findChildViewById(rootView, id);
      if (activeOptionsFixedHeader == null) {
        break missingId;
      }

      id = R.id.active_options_fixed_order_text;
      TextView activeOptionsFixedOrderText = ViewBindings.findChildViewById(rootView, id);
      if (activeOptionsFixedOrderText == null) {
        break missingId;
      }

      id = R.id.active_options_fixed_no_options_text;
      TextView activeOptionsFixedNoOptionsText = ViewBindings.findChildViewById(rootView, id);
      if (activeOptionsFixedNoOptionsText == null) {
        break missingId;
      }

      id = R.id.active_options_fixed_list;
      // The generic lookup casts on assignment, so a view of another type under this id throws
      // ClassCastException instead of reaching the null check.
      MeinA1ExpandableRecyclerView activeOptionsFixedList = ViewBindings.findChildViewById(rootView, id);
      if (activeOptionsFixedList == null) {
        break missingId;
      }

      id = R.id.active_options_fixed_empty;
      LinearLayout activeOptionsFixedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activeOptionsFixedEmpty == null) {
        break missingId;
      }

      id = R.id.active_options_available_options_button;
      Button activeOptionsAvailableOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (activeOptionsAvailableOptionsButton == null) {
        break missingId;
      }

      return new ActiveOptionsFixedBinding((ConstraintLayout) rootView, activeOptionsFixedHeader, activeOptionsFixedOrderText, activeOptionsFixedNoOptionsText, activeOptionsFixedList, activeOptionsFixedEmpty, activeOptionsAvailableOptionsButton);
    }
    // Reached only through a break, so id names a view absent from rootView's subtree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
