/*
 * Binds a ConstraintLayout screen that holds a loading section, a MeinA1ExpandableRecyclerView and
 * a TextView with id empty_list_view. bind looks up three ids in order and either returns the
 * binding or throws an exception that names the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

public final class CyberProtectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id cyber_protection_loading, wrapped with the same RelativeLayout passed
   * for both constructor arguments.
   */
  @NonNull
  public final DoubleRelativeBinding doubleRelative;

  @NonNull
  public final MeinA1ExpandableRecyclerView meina1ExpandableRecyclerView;

  @NonNull
  public final TextView emptyListView;

  public CyberProtectionBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelative, @NonNull MeinA1ExpandableRecyclerView meina1ExpandableRecyclerView, @NonNull TextView emptyListView) {
    this.rootView = rootView;
    this.doubleRelative = doubleRelative;
    this.meina1ExpandableRecyclerView = meina1ExpandableRecyclerView;
    this.emptyListView = emptyListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyberProtectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the message after the block names the lookup that
    // failed.
    missingId: {
      id = R.id.cyber_protection_loading;
      View doubleRelativeView = ViewBindings.findChildViewById(rootView, id);
      if (doubleRelativeView == null) {
        break missingId;
      }
      // A cyber_protection_loading view that is not a RelativeLayout throws ClassCastException
      // here instead of the missing-view exception.
      DoubleRelativeBinding doubleRelative = new DoubleRelativeBinding((RelativeLayout) doubleRelativeView, (RelativeLayout) doubleRelativeView);

      id = R.id.meina1_expandable_recycler_view;
      MeinA1ExpandableRecyclerView meina1ExpandableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meina1ExpandableRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_list_view;
      TextView emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast to hold.
      return new CyberProtectionBinding((ConstraintLayout) rootView, doubleRelative, meina1ExpandableRecyclerView, emptyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
