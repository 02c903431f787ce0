package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListRowView;

public final class CanalPlusAvailabilityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout canalPlusAvailabilityListContainer;

  @NonNull
  public final ListRowView canalPlusDownload;

  @NonNull
  public final ListRowView canalPlusStreaming;

  @NonNull
  public final ListRowView canalPlusInvoice;

  @NonNull
  public final ListRowView canalPlusMigrationMobile;

  @NonNull
  public final ListRowView canalPlusMigrationFixed;

  @NonNull
  public final ListRowView canalPlusEmail;

  @NonNull
  public final View canalPlusSeparatorContactInfo;

  @NonNull
  public final Button canalPlusButton;

  @NonNull
  public final Button canalPlusButtonOutline;

  public CanalPlusAvailabilityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout canalPlusAvailabilityListContainer, @NonNull ListRowView canalPlusDownload, @NonNull ListRowView canalPlusStreaming, @NonNull ListRowView canalPlusInvoice, @NonNull ListRowView canalPlusMigrationMobile, @NonNull ListRowView canalPlusMigrationFixed, @NonNull ListRowView canalPlusEmail, @NonNull View canalPlusSeparatorContactInfo, @NonNull Button canalPlusButton, @NonNull Button canalPlusButtonOutline) {
    this.rootView = rootView;
    this.canalPlusAvailabilityListContainer = canalPlusAvailabilityListContainer;
    this.canalPlusDownload = canalPlusDownload;
    this.canalPlusStreaming = canalPlusStreaming;
    this.canalPlusInvoice = canalPlusInvoice;
    this.canalPlusMigrationMobile = canalPlusMigrationMobile;
    this.canalPlusMigrationFixed = canalPlusMigrationFixed;
    this.canalPlusEmail = canalPlusEmail;
    this.canalPlusSeparatorContactInfo = canalPlusSeparatorContactInfo;
    this.canalPlusButton = canalPlusButton;
    this.canalPlusButtonOutline = canalPlusButtonOutline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CanalPlusAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.canal_plus_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanalPlusAvailabilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.canal_plus_availability_list_container;
      LinearLayout canalPlusAvailabilityListContainer = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusAvailabilityListContainer == null) {
        break missingId;
      }

      id = R.id.canal_plus_download;
      ListRowView canalPlusDownload = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusDownload == null) {
        break missingId;
      }

      id = R.id.canal_plus_streaming;
      ListRowView canalPlusStreaming = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusStreaming == null) {
        break missingId;
      }

      id = R.id.canal_plus_invoice;
      ListRowView canalPlusInvoice = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusInvoice == null) {
        break missingId;
      }

      id = R.id.canal_plus_migration_mobile;
      ListRowView canalPlusMigrationMobile = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusMigrationMobile == null) {
        break missingId;
      }

      id = R.id.canal_plus_migration_fixed;
      ListRowView canalPlusMigrationFixed = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusMigrationFixed == null) {
        break missingId;
      }

      id = R.id.canal_plus_email;
      ListRowView canalPlusEmail = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusEmail == null) {
        break missingId;
      }

      id = R.id.canal_plus_separator_contact_info;
      View canalPlusSeparatorContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusSeparatorContactInfo == null) {
        break missingId;
      }

      id = R.id.canal_plus_button;
      Button canalPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusButton == null) {
        break missingId;
      }

      id = R.id.canal_plus_button_outline;
      Button canalPlusButtonOutline = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusButtonOutline == null) {
        break missingId;
      }

      return new CanalPlusAvailabilityBinding((ConstraintLayout) rootView, canalPlusAvailabilityListContainer, canalPlusDownload, canalPlusStreaming, canalPlusInvoice, canalPlusMigrationMobile, canalPlusMigrationFixed, canalPlusEmail, canalPlusSeparatorContactInfo, canalPlusButton, canalPlusButtonOutline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
