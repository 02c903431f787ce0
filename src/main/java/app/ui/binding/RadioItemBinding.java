/*
 * Inflates the radio_item layout without a parent and binds its TextView and RadioButton under a
 * ConstraintLayout root. inflate is the only entry point, since bind is private. A missing child
 * ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.beacon.ViewFinder;
import at.galvevio.android.meina1.R;
import androidx.viewbinding.ViewBinding;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView radioText;

  /**
   * The constructor takes the text before the button, the reverse of field order.
   */
  public RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView radioText,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.radioText = radioText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached.
    View root = inflater.inflate(R.layout.radio_item, null, false);
    return bind(root);
  }

  @NonNull
  private static RadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioText;
      TextView radioText = ViewFinder.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      // The RadioButton is found by the radioSubtitle id, so that name appears in the error when
      // it is missing.
      id = R.id.radioSubtitle;
      RadioButton radioButton = ViewFinder.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new RadioItemBinding((ConstraintLayout) rootView, radioText, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
