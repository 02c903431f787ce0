/*
 * Binds an already inflated tree under a ConstraintLayout root: a RelativeLayout progress section
 * wrapped in DoubleRelativeBinding, a NotificationView, a text input with its layout, two text
 * views and a button. There is no inflate, so the caller inflates the tree and hands its root to
 * bind. bind checks the seven children in a fixed order and throws on the first one missing, so
 * every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DoubleRelativeBinding;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEnterKkwBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout; any other root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding progressInclude;

  @NonNull
  public final NotificationView kkwInfo;

  @NonNull
  public final TextInputLayout enterKkwInputlayout;

  @NonNull
  public final TextInputEditText kkwEnterInput;

  @NonNull
  public final TextView passwordHelp;

  @NonNull
  public final Button overlayButton;

  @NonNull
  public final TextView authText;

  /**
   * Assigns the references unchecked; only bind verifies that they exist.
   */
  public FragmentEnterKkwBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding progressInclude, @NonNull NotificationView kkwInfo, @NonNull TextInputLayout enterKkwInputlayout, @NonNull TextInputEditText kkwEnterInput, @NonNull TextView passwordHelp, @NonNull Button overlayButton, @NonNull TextView authText) {
    this.rootView = rootView;
    this.progressInclude = progressInclude;
    this.kkwInfo = kkwInfo;
    this.enterKkwInputlayout = enterKkwInputlayout;
    this.kkwEnterInput = kkwEnterInput;
    this.passwordHelp = passwordHelp;
    this.overlayButton = overlayButton;
    this.authText = authText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterKkwBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter_kkw_progress;
      // Fetched as a plain View because it is handed to DoubleRelativeBinding, with the same view
      // passed for both arguments after a cast to RelativeLayout.
      View progressIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (progressIncludeView == null) {
        break missingId;
      }
      DoubleRelativeBinding progressInclude = new DoubleRelativeBinding((RelativeLayout) progressIncludeView, (RelativeLayout) progressIncludeView);

      id = R.id.kkw_info;
      NotificationView kkwInfo = ViewBindings.findChildViewById(rootView, id);
      if (kkwInfo == null) {
        break missingId;
      }

      id = R.id.enter_kkw_inputlayout;
      TextInputLayout enterKkwInputlayout = ViewBindings.findChildViewById(rootView, id);
      if (enterKkwInputlayout == null) {
        break missingId;
      }

      // The input layout is looked up before this field, so if both are absent the error names the
      // layout.
      id = R.id.kkw_enter_input;
      TextInputEditText kkwEnterInput = ViewBindings.findChildViewById(rootView, id);
      if (kkwEnterInput == null) {
        break missingId;
      }

      id = R.id.password_help;
      TextView passwordHelp = ViewBindings.findChildViewById(rootView, id);
      if (passwordHelp == null) {
        break missingId;
      }

      // R.id.overlay_button is also looked up by FragmentFreeUnitsBinding; each search stays
      // inside its own root.
      id = R.id.overlay_button;
      Button overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      id = R.id.auth_text;
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
        break missingId;
      }

      return new FragmentEnterKkwBinding((ConstraintLayout) rootView, progressInclude, kkwInfo, enterKkwInputlayout, kkwEnterInput, passwordHelp, overlayButton, authText);
    }
    // Example: if auth_text is absent, all six earlier lookups succeed, id is R.id.auth_text, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
