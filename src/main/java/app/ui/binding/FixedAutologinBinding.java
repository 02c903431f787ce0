package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class FixedAutologinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button fullButton;

  @NonNull
  public final Button restrictedButton;

  @NonNull
  public final SwitchCompat switchRow;

  @NonNull
  public final Button sendButton;

  public FixedAutologinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText, @NonNull Button fullButton, @NonNull Button restrictedButton, @NonNull SwitchCompat switchRow, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.fullButton = fullButton;
    this.restrictedButton = restrictedButton;
    this.switchRow = switchRow;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedAutologinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedAutologinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fixed_autologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedAutologinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.full_button;
      Button fullButton = ViewBindings.findChildViewById(rootView, id);
      if (fullButton == null) {
        break missingId;
      }

      id = R.id.restricted_button;
      Button restrictedButton = ViewBindings.findChildViewById(rootView, id);
      if (restrictedButton == null) {
        break missingId;
      }

      id = R.id.switch_row;
      SwitchCompat switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new FixedAutologinBinding((ConstraintLayout) rootView, descriptionText, fullButton, restrictedButton, switchRow, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
