package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;

public final class LoginSmsTanRequestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding doubleRelativeBinding;

  @NonNull
  public final NotificationView notification;

  @NonNull
  public final Button button;

  public LoginSmsTanRequestBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelativeBinding, @NonNull NotificationView notification, @NonNull Button button) {
    this.rootView = rootView;
    this.doubleRelativeBinding = doubleRelativeBinding;
    this.notification = notification;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSmsTanRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSmsTanRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LoginSmsTanRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_sms_tan_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSmsTanRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_relative_container;
      View doubleRelativeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (doubleRelativeBindingView == null) {
        break missingId;
      }
      DoubleRelativeBinding doubleRelativeBinding = new DoubleRelativeBinding((RelativeLayout) doubleRelativeBindingView, (RelativeLayout) doubleRelativeBindingView);

      id = R.id.login_phone_notification;
      NotificationView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.login_phone_register_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new LoginSmsTanRequestBinding((ConstraintLayout) rootView, doubleRelativeBinding, notification, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
