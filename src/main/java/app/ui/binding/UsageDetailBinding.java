/*
 * Binds a usage-detail layout rooted in a ConstraintLayout: a head and a footer LinearLayout, a
 * MeinA1ExpandableRecyclerView of addons and an empty-message TextView. Both shorter inflate
 * overloads pass attachToParent false to the full one, which inflates R.layout.usage_detail and
 * gives the root to bind. bind resolves the four children by id and builds the binding, or throws
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

public final class UsageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ausklappbarHead;

  @NonNull
  public final LinearLayout ausklappbarFooter;

  @NonNull
  public final MeinA1ExpandableRecyclerView addons;

  @NonNull
  public final TextView usageDetailEmptyMsg;

  public UsageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ausklappbarHead, @NonNull LinearLayout ausklappbarFooter, @NonNull MeinA1ExpandableRecyclerView addons, @NonNull TextView usageDetailEmptyMsg) {
    this.rootView = rootView;
    this.ausklappbarHead = ausklappbarHead;
    this.ausklappbarFooter = ausklappbarFooter;
    this.addons = addons;
    this.usageDetailEmptyMsg = usageDetailEmptyMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static UsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns the layout root rather than the parent; when
    // attachToParent is true the root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.usage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw with id still holding its resource id; getResourceName
    // turns it into the package:type/entry form for the message, e.g. one ending in id/addons when
    // only the list is absent.
    missingId: {
      id = R.id.ausklappbar_head;
      LinearLayout ausklappbarHead = ViewBindings.findChildViewById(rootView, id);
      if (ausklappbarHead == null) {
        break missingId;
      }

      id = R.id.ausklappbar_footer;
      LinearLayout ausklappbarFooter = ViewBindings.findChildViewById(rootView, id);
      if (ausklappbarFooter == null) {
        break missingId;
      }

      id = R.id.addons;
      MeinA1ExpandableRecyclerView addons = ViewBindings.findChildViewById(rootView, id);
      if (addons == null) {
        break missingId;
      }

      id = R.id.usage_detail_empty_msg;
      TextView usageDetailEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (usageDetailEmptyMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new UsageDetailBinding((ConstraintLayout) rootView, ausklappbarHead, ausklappbarFooter, addons, usageDetailEmptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
