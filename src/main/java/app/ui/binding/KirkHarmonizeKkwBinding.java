/*
 * Exposes a LinearLayout form made of a description text, a Material text input layout with its
 * edit field, a check mark view and a submit button. inflate creates the tree from the layout
 * resource and delegates to bind, which looks the five children up by id and builds the holder
 * only if all are present. The input layout and the input field are found separately by their own
 * ids; neither is derived from the other, so callers can reach either directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.CheckMarkView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of kirk_harmonize_kkw.
 */
public final class KirkHarmonizeKkwBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView kirkHarmonizeKkwDescription;

  @NonNull
  public final TextInputLayout kirkHarmonizeKkwInputLayout;

  /**
   * Searched for below the root by its own id, not through kirkHarmonizeKkwInputLayout, so a
   * layout missing only this id still fails even though the input layout was found.
   */
  @NonNull
  public final TextInputEditText kirkHarmonizeKkwInputField;

  @NonNull
  public final CheckMarkView kirkHarmonizeKkwCheckMark;

  @NonNull
  public final Button kirkHarmonizeKkwSubmitButton;

  public KirkHarmonizeKkwBinding(@NonNull LinearLayout rootView, @NonNull TextView kirkHarmonizeKkwDescription, @NonNull TextInputLayout kirkHarmonizeKkwInputLayout, @NonNull TextInputEditText kirkHarmonizeKkwInputField, @NonNull CheckMarkView kirkHarmonizeKkwCheckMark, @NonNull Button kirkHarmonizeKkwSubmitButton) {
    this.rootView = rootView;
    this.kirkHarmonizeKkwDescription = kirkHarmonizeKkwDescription;
    this.kirkHarmonizeKkwInputLayout = kirkHarmonizeKkwInputLayout;
    this.kirkHarmonizeKkwInputField = kirkHarmonizeKkwInputField;
    this.kirkHarmonizeKkwCheckMark = kirkHarmonizeKkwCheckMark;
    this.kirkHarmonizeKkwSubmitButton = kirkHarmonizeKkwSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists here. Pass null and false to inflate detached; with
   * attachToParent true the parent must be non-null.
   */
  @NonNull
  public static KirkHarmonizeKkwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the returned view this layout's root instead of the parent, which is
    // what bind and the LinearLayout cast below require.
    View root = inflater.inflate(R.layout.kirk_harmonize_kkw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KirkHarmonizeKkwBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the exception names: description, input layout, input field,
    // check mark, then submit button. The first null ends the search.
    missingId: {
      id = R.id.kirk_harmonize_kkw_description;
      TextView kirkHarmonizeKkwDescription = ViewBindings.findChildViewById(rootView, id);
      if (kirkHarmonizeKkwDescription == null) {
        break missingId;
      }

      id = R.id.kirk_harmonize_kkw_input_layout;
      TextInputLayout kirkHarmonizeKkwInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (kirkHarmonizeKkwInputLayout == null) {
        break missingId;
      }

      id = R.id.kirk_harmonize_kkw_input_field;
      TextInputEditText kirkHarmonizeKkwInputField = ViewBindings.findChildViewById(rootView, id);
      if (kirkHarmonizeKkwInputField == null) {
        break missingId;
      }

      id = R.id.kirk_harmonize_kkw_check_mark;
      CheckMarkView kirkHarmonizeKkwCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (kirkHarmonizeKkwCheckMark == null) {
        break missingId;
      }

      id = R.id.kirk_harmonize_kkw_submit_button;
      Button kirkHarmonizeKkwSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (kirkHarmonizeKkwSubmitButton == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, or this cast throws ClassCastException after all five
      // children have already been found.
      return new KirkHarmonizeKkwBinding((LinearLayout) rootView, kirkHarmonizeKkwDescription, kirkHarmonizeKkwInputLayout, kirkHarmonizeKkwInputField, kirkHarmonizeKkwCheckMark, kirkHarmonizeKkwSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
