package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class PrivacyPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationPermissionIcon;

  @NonNull
  public final TextView locationPermissionTitle;

  @NonNull
  public final TextView locationPermissionText;

  @NonNull
  public final ImageView phonePermissionIcon;

  @NonNull
  public final TextView phonePermissionTitle;

  @NonNull
  public final TextView phonePermissionText;

  @NonNull
  public final ImageView notificationPermissionIcon;

  @NonNull
  public final TextView notificationPermissionTitle;

  @NonNull
  public final TextView notificationPermissionText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final Button acceptButton;

  public PrivacyPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView locationPermissionIcon, @NonNull TextView locationPermissionTitle, @NonNull TextView locationPermissionText, @NonNull ImageView phonePermissionIcon, @NonNull TextView phonePermissionTitle, @NonNull TextView phonePermissionText, @NonNull ImageView notificationPermissionIcon, @NonNull TextView notificationPermissionTitle, @NonNull TextView notificationPermissionText, @NonNull TextView linkText, @NonNull Button acceptButton) {
    this.rootView = rootView;
    this.locationPermissionIcon = locationPermissionIcon;
    this.locationPermissionTitle = locationPermissionTitle;
    this.locationPermissionText = locationPermissionText;
    this.phonePermissionIcon = phonePermissionIcon;
    this.phonePermissionTitle = phonePermissionTitle;
    this.phonePermissionText = phonePermissionText;
    this.notificationPermissionIcon = notificationPermissionIcon;
    this.notificationPermissionTitle = notificationPermissionTitle;
    this.notificationPermissionText = notificationPermissionText;
    this.linkText = linkText;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.location_permission_icon;
      ImageView locationPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionIcon == null) {
        break missingId;
      }

      id = R.id.location_permission_title;
      TextView locationPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionTitle == null) {
        break missingId;
      }

      id = R.id.location_permission_text;
      TextView locationPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionText == null) {
        break missingId;
      }

      id = R.id.phone_permission_icon;
      ImageView phonePermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (phonePermissionIcon == null) {
        break missingId;
      }

      id = R.id.phone_permission_title;
      TextView phonePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (phonePermissionTitle == null) {
        break missingId;
      }

      id = R.id.phone_permission_text;
      TextView phonePermissionText = ViewBindings.findChildViewById(rootView, id);
      if (phonePermissionText == null) {
        break missingId;
      }

      id = R.id.notification_permission_icon;
      ImageView notificationPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionIcon == null) {
        break missingId;
      }

      id = R.id.notification_permission_title;
      TextView notificationPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionTitle == null) {
        break missingId;
      }

      id = R.id.notification_permission_text;
      TextView notificationPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionText == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      return new PrivacyPermissionBinding((ConstraintLayout) rootView, locationPermissionIcon, locationPermissionTitle, locationPermissionText, phonePermissionIcon, phonePermissionTitle, phonePermissionText, notificationPermissionIcon, notificationPermissionTitle, notificationPermissionText, linkText, acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
