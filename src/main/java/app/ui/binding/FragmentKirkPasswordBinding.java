/*
 * Binds a layout whose LinearLayout root holds a rules text, two text inputs with their layouts,
 * four CheckMarkView indicators and a button. inflate creates the tree and passes its root to
 * bind. bind looks the ten children up by id in a fixed order and throws, naming the first one
 * absent, so a returned binding has every field set. The class only holds references: nothing here
 * reads the input or changes the check marks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.CheckMarkView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_kirk_password.
 */
public final class FragmentKirkPasswordBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView kirkPasswordRules;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInputField;

  /**
   * passwordCheckView1 to passwordCheckView3 are separate ids, not an array; adding a fourth means
   * a new field, constructor argument and lookup.
   */
  @NonNull
  public final CheckMarkView passwordCheckView1;

  @NonNull
  public final CheckMarkView passwordCheckView2;

  @NonNull
  public final CheckMarkView passwordCheckView3;

  @NonNull
  public final TextInputLayout passwordRepeatInputLayout;

  /**
   * Bound from R.id.kirk_password_repeat_input_field, while the first input field's id has no such
   * prefix; search by the exact id when editing the layout.
   */
  @NonNull
  public final TextInputEditText kirkPasswordRepeatInputField;

  @NonNull
  public final CheckMarkView passwordRepeatCheckMarkView;

  @NonNull
  public final MaterialButton passwordButton;

  /**
   * Takes the root and ten children in declaration order; bind passes them in the same order, so
   * reordering the parameters means updating that call.
   */
  public FragmentKirkPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView kirkPasswordRules, @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInputField, @NonNull CheckMarkView passwordCheckView1, @NonNull CheckMarkView passwordCheckView2, @NonNull CheckMarkView passwordCheckView3, @NonNull TextInputLayout passwordRepeatInputLayout, @NonNull TextInputEditText kirkPasswordRepeatInputField, @NonNull CheckMarkView passwordRepeatCheckMarkView, @NonNull MaterialButton passwordButton) {
    this.rootView = rootView;
    this.kirkPasswordRules = kirkPasswordRules;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInputField = passwordInputField;
    this.passwordCheckView1 = passwordCheckView1;
    this.passwordCheckView2 = passwordCheckView2;
    this.passwordCheckView3 = passwordCheckView3;
    this.passwordRepeatInputLayout = passwordRepeatInputLayout;
    this.kirkPasswordRepeatInputField = kirkPasswordRepeatInputField;
    this.passwordRepeatCheckMarkView = passwordRepeatCheckMarkView;
    this.passwordButton = passwordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKirkPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_kirk_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKirkPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for.
    missingId: {
      id = R.id.kirk_password_rules;
      TextView kirkPasswordRules = ViewBindings.findChildViewById(rootView, id);
      if (kirkPasswordRules == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.password_input_field;
      TextInputEditText passwordInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputField == null) {
        break missingId;
      }

      id = R.id.password_check_view1;
      CheckMarkView passwordCheckView1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckView1 == null) {
        break missingId;
      }

      id = R.id.password_check_view2;
      CheckMarkView passwordCheckView2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckView2 == null) {
        break missingId;
      }

      id = R.id.password_check_view3;
      CheckMarkView passwordCheckView3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckView3 == null) {
        break missingId;
      }

      id = R.id.password_repeat_input_layout;
      TextInputLayout passwordRepeatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatInputLayout == null) {
        break missingId;
      }

      id = R.id.kirk_password_repeat_input_field;
      TextInputEditText kirkPasswordRepeatInputField = ViewBindings.findChildViewById(rootView, id);
      if (kirkPasswordRepeatInputField == null) {
        break missingId;
      }

      id = R.id.password_repeat_check_mark_view;
      CheckMarkView passwordRepeatCheckMarkView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatCheckMarkView == null) {
        break missingId;
      }

      // Last lookup: reaching it means the nine views before it were all found.
      id = R.id.password_button;
      MaterialButton passwordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordButton == null) {
        break missingId;
      }

      return new FragmentKirkPasswordBinding((LinearLayout) rootView, kirkPasswordRules, passwordInputLayout, passwordInputField, passwordCheckView1, passwordCheckView2, passwordCheckView3, passwordRepeatInputLayout, kirkPasswordRepeatInputField, passwordRepeatCheckMarkView, passwordButton);
    }
    // Example: if password_check_view2 is missing, check view 1 was found, id is
    // R.id.password_check_view2, and the remaining five lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
