/*
 * Holds typed references to the views of R.layout.active_options under its LinearLayout root.
 * inflate builds the layout and hands it to bind. bind looks up the three ListRowView rows and the
 * empty-state TextView in a fixed order and wraps them with the root. A missing id stops the
 * lookup and throws. Once built, the fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListRowView;

public final class ActiveOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListRowView productActiveOptions;

  @NonNull
  public final ListRowView productAvailableOptions;

  @NonNull
  public final ListRowView productRecommendedOptions;

  @NonNull
  public final TextView myOptionsEmpty;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one
   * before calling this.
   */
  public ActiveOptionsBinding(@NonNull LinearLayout rootView, @NonNull ListRowView productActiveOptions, @NonNull ListRowView productAvailableOptions, @NonNull ListRowView productRecommendedOptions, @NonNull TextView myOptionsEmpty) {
    this.rootView = rootView;
    this.productActiveOptions = productActiveOptions;
    this.productAvailableOptions = productAvailableOptions;
    this.productRecommendedOptions = productRecommendedOptions;
    this.myOptionsEmpty = myOptionsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for that
    // parent without adding the view. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.active_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this block still holds the id that
    // came back null, and the code below names that view.
    missingId: {
      id = R.id.product_active_options;
      ListRowView productActiveOptions = ViewBindings.findChildViewById(rootView, id);
      if (productActiveOptions == null) {
        break missingId;
      }

      id = R.id.product_available_options;
      ListRowView productAvailableOptions = ViewBindings.findChildViewById(rootView, id);
      if (productAvailableOptions == null) {
        break missingId;
      }

      id = R.id.product_recommended_options;
      ListRowView productRecommendedOptions = ViewBindings.findChildViewById(rootView, id);
      if (productRecommendedOptions == null) {
        break missingId;
      }

      id = R.id.my_options_empty;
      TextView myOptionsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myOptionsEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new ActiveOptionsBinding((LinearLayout) rootView, productActiveOptions, productAvailableOptions, productRecommendedOptions, myOptionsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
