/*
 * Holds the views of an alias form rooted in a LinearLayout: title, description, a Material input
 * layout with its edit field, and back and save buttons. bind is the only entry point and expects
 * an already inflated view. It resolves the six children in order and either returns a holder with
 * every field set or throws for the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of login_alias.
 */
public final class LoginAliasBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Found by its own id anywhere below the root, independently of inputLayout.
   */
  @NonNull
  public final TextInputEditText kirkLoginAliasInputField;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button saveButton;

  public LoginAliasBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView description, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText kirkLoginAliasInputField, @NonNull Button backButton, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.description = description;
    this.inputLayout = inputLayout;
    this.kirkLoginAliasInputField = kirkLoginAliasInputField;
    this.backButton = backButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAliasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id name title_text is also used by login_panel. Lookups are limited to this rootView's
      // tree, so the two layouts do not pick up each other's title.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.login_alias_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.login_alias_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.kirk_login_alias_input_field;
      TextInputEditText kirkLoginAliasInputField = ViewBindings.findChildViewById(rootView, id);
      if (kirkLoginAliasInputField == null) {
        break missingId;
      }

      // The two buttons are looked up last, so a layout lacking both reports back_button.
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the six children are already non-null when this line
      // runs.
      return new LoginAliasBinding((LinearLayout) rootView, titleText, description, inputLayout, kirkLoginAliasInputField, backButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
