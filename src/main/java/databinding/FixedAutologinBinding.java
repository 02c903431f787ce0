package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
  public final TextView titleText;

  @NonNull
  public final LinearLayout firstOptionArea;

  @NonNull
  public final LinearLayout secondOptionArea;

  @NonNull
  public final SwitchCompat autologinSwitch;

  @NonNull
  public final Button continueButton;

  public FixedAutologinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout firstOptionArea, @NonNull LinearLayout secondOptionArea, @NonNull SwitchCompat autologinSwitch, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstOptionArea = firstOptionArea;
    this.secondOptionArea = secondOptionArea;
    this.autologinSwitch = autologinSwitch;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedAutologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kirk_fixed_autologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedAutologinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_option_area;
      LinearLayout firstOptionArea = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionArea == null) {
        break missingId;
      }

      id = R.id.second_option_area;
      LinearLayout secondOptionArea = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionArea == null) {
        break missingId;
      }

      id = R.id.autologin_switch;
      SwitchCompat autologinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autologinSwitch == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new FixedAutologinBinding((ConstraintLayout) rootView, titleText, firstOptionArea, secondOptionArea, autologinSwitch, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
