/*
 * Binds R.layout.autologin_call_number under a ConstraintLayout root: a description text, the
 * number list RecyclerView, an SMS number label, the autologin switch and the send TAN button.
 * inflate builds the tree and hands it to bind, which checks the five children in that order. The
 * first missing one ends the search with a NullPointerException carrying its resource name.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class AutologinCallNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView numberList;

  @NonNull
  public final TextView smsNumberLabel;

  @NonNull
  public final SwitchCompat autologinSwitch;

  @NonNull
  public final Button sendTanButton;

  /**
   * Stores the views positionally in field order; bind is where they are checked for presence.
   */
  public AutologinCallNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText, @NonNull RecyclerView numberList, @NonNull TextView smsNumberLabel, @NonNull SwitchCompat autologinSwitch, @NonNull Button sendTanButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.numberList = numberList;
    this.smsNumberLabel = smsNumberLabel;
    this.autologinSwitch = autologinSwitch;
    this.sendTanButton = sendTanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutologinCallNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it directly;
    // false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.autologin_call_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutologinCallNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one throw, and id keeps the value of the
    // last lookup tried.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.number_list;
      RecyclerView numberList = ViewBindings.findChildViewById(rootView, id);
      if (numberList == null) {
        break missingId;
      }

      id = R.id.sms_number_label;
      TextView smsNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsNumberLabel == null) {
        break missingId;
      }

      id = R.id.autologin_switch;
      // The view under autologin_switch must be a SwitchCompat; another type throws
      // ClassCastException on assignment.
      SwitchCompat autologinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autologinSwitch == null) {
        break missingId;
      }

      id = R.id.send_tan_button;
      Button sendTanButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTanButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new AutologinCallNumberBinding((ConstraintLayout) rootView, descriptionText, numberList, smsNumberLabel, autologinSwitch, sendTanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
