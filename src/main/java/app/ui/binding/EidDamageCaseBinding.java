/*
 * Turns the eid_damage_case layout into a notification view, three ListItemView rows and a
 * separator view under a ConstraintLayout root. inflate builds the layout and passes it to bind.
 * bind looks up five ids in order and returns a filled binding, or throws an exception naming the
 * first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class EidDamageCaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NotificationView notificationView;

  @NonNull
  public final ListItemView eidDamageCaseProtectionInfo;

  @NonNull
  public final ListItemView eidDamageCaseTelephone;

  @NonNull
  public final ListItemView eidDamageCaseEmail;

  @NonNull
  public final View eidDamageCaseContactSeparator;

  public EidDamageCaseBinding(@NonNull ConstraintLayout rootView, @NonNull NotificationView notificationView, @NonNull ListItemView eidDamageCaseProtectionInfo, @NonNull ListItemView eidDamageCaseTelephone, @NonNull ListItemView eidDamageCaseEmail, @NonNull View eidDamageCaseContactSeparator) {
    this.rootView = rootView;
    this.notificationView = notificationView;
    this.eidDamageCaseProtectionInfo = eidDamageCaseProtectionInfo;
    this.eidDamageCaseTelephone = eidDamageCaseTelephone;
    this.eidDamageCaseEmail = eidDamageCaseEmail;
    this.eidDamageCaseContactSeparator = eidDamageCaseContactSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EidDamageCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from the parent. The
    // addView below attaches only when asked, and with attachToParent true a null parent fails
    // there before bind runs.
    View root = inflater.inflate(R.layout.eid_damage_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static EidDamageCaseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if notification_view and
    // eid_damage_case_protection_info exist but eid_damage_case_telephone does not, the message
    // names eid_damage_case_telephone and the email and separator are never searched.
    missingId: {
      id = R.id.notification_view;
      NotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.eid_damage_case_protection_info;
      ListItemView eidDamageCaseProtectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (eidDamageCaseProtectionInfo == null) {
        break missingId;
      }

      id = R.id.eid_damage_case_telephone;
      ListItemView eidDamageCaseTelephone = ViewBindings.findChildViewById(rootView, id);
      if (eidDamageCaseTelephone == null) {
        break missingId;
      }

      id = R.id.eid_damage_case_email;
      ListItemView eidDamageCaseEmail = ViewBindings.findChildViewById(rootView, id);
      if (eidDamageCaseEmail == null) {
        break missingId;
      }

      id = R.id.eid_damage_case_contact_separator;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View eidDamageCaseContactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eidDamageCaseContactSeparator == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new EidDamageCaseBinding((ConstraintLayout) rootView, notificationView, eidDamageCaseProtectionInfo, eidDamageCaseTelephone, eidDamageCaseEmail, eidDamageCaseContactSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
