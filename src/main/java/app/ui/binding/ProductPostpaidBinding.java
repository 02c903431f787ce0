/*
 * Binds an already inflated product screen under a ConstraintLayout root: a wrapped loading
 * container, a content LinearLayout, a name text, two TextListRowViews, a ListRowView and two link
 * texts. bind is the only factory. It runs eight lookups in order, builds the nested loading
 * binding from the first, and returns a binding only if every lookup succeeds; otherwise it
 * throws, naming the earliest missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListRowView;
import at.galvevio.android.meina1.ui.widget.list.TextListRowView;

public final class ProductPostpaidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding around the loading view rather than the view itself.
   */
  @NonNull
  public final DoubleRelativeBinding loadingContainer;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextListRowView infoRow;

  @NonNull
  public final TextListRowView cyberProtectionBoundUntil;

  @NonNull
  public final ListRowView reportRow;

  @NonNull
  public final TextView deviceManagementLink;

  @NonNull
  public final TextView cyberProtectionPolicylink;

  public ProductPostpaidBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding loadingContainer, @NonNull LinearLayout content, @NonNull TextView nameText, @NonNull TextListRowView infoRow, @NonNull TextListRowView cyberProtectionBoundUntil, @NonNull ListRowView reportRow, @NonNull TextView deviceManagementLink, @NonNull TextView cyberProtectionPolicylink) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.content = content;
    this.nameText = nameText;
    this.infoRow = infoRow;
    this.cyberProtectionBoundUntil = cyberProtectionBoundUntil;
    this.reportRow = reportRow;
    this.deviceManagementLink = deviceManagementLink;
    this.cyberProtectionPolicylink = cyberProtectionPolicylink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPostpaidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loading view is fetched as a plain View because it is wrapped, not stored, below.
      id = R.id.product_postpaid_loading;
      View loadingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerView == null) {
        break missingId;
      }
      // The view is cast to RelativeLayout and passed twice, so both references in the nested
      // binding share one view. A view of another type throws ClassCastException here instead of
      // reporting a missing ID.
      DoubleRelativeBinding loadingContainer = new DoubleRelativeBinding((RelativeLayout) loadingContainerView, (RelativeLayout) loadingContainerView);

      id = R.id.product_postpaid_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // infoRow and cyberProtectionBoundUntil share the TextListRowView type, while reportRow is a
      // ListRowView. The type each lookup is assigned to must match the view declared in the
      // layout, or the assignment throws.
      id = R.id.info_row;
      TextListRowView infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.cyber_protection_bound_until;
      TextListRowView cyberProtectionBoundUntil = ViewBindings.findChildViewById(rootView, id);
      if (cyberProtectionBoundUntil == null) {
        break missingId;
      }

      id = R.id.report_row;
      ListRowView reportRow = ViewBindings.findChildViewById(rootView, id);
      if (reportRow == null) {
        break missingId;
      }

      id = R.id.device_management_link;
      TextView deviceManagementLink = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagementLink == null) {
        break missingId;
      }

      // This is the last lookup: if only this view is missing, all seven earlier lookups succeed
      // and the message names cyber_protection_policylink.
      id = R.id.cyber_protection_policylink;
      TextView cyberProtectionPolicylink = ViewBindings.findChildViewById(rootView, id);
      if (cyberProtectionPolicylink == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must itself be a ConstraintLayout.
      return new ProductPostpaidBinding((ConstraintLayout) rootView, loadingContainer, content, nameText, infoRow, cyberProtectionBoundUntil, reportRow, deviceManagementLink, cyberProtectionPolicylink);
    }
    // id still holds the ID whose lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
