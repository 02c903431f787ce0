/*
 * inflate creates the modal_window_radio_group tree, attaches it to the parent only when asked,
 * and hands it to bind. bind resolves description_text and radio_group in order and wraps them
 * with the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for R.layout.modal_window_radio_group: an optional description above a radio group.
 */
public final class ModalWindowRadioGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RadioGroup radioGroup;

  public ModalWindowRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalWindowRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_window_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first view missing from the layout throws with its resource name.
   */
  @NonNull
  public static ModalWindowRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      // Both views are required by bind. A layout lacking description_text throws here, and
      // radio_group is then never searched.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.radio_group;
      // If the description exists but the group does not, id has moved on to radio_group, so the
      // message names the group.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      // The root is cast to LinearLayout last, so a root of another type fails with
      // ClassCastException after both lookups succeed.
      return new ModalWindowRadioGroupBinding((LinearLayout) rootView, descriptionText, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
