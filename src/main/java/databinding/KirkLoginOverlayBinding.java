/*
 * Connects R.layout.kirk_login_overlay to typed fields: a ConstraintLayout root with a loading
 * view wrapped in a DoubleRelativeBinding, a password TextInputEditText, a TextView for the
 * password error and a button. inflate creates the tree and hands it to bind. bind resolves the
 * four ids in order and builds the binding only when all are present; the first missing one is
 * reported by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DoubleRelativeBinding;
import at.galvevio.android.meina1.R;
import com.google.android.material.textfield.TextInputEditText;

public final class KirkLoginOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding doubleRelative;

  @NonNull
  public final TextInputEditText kirkLoginOverlayPasswordInput;

  @NonNull
  public final TextView kirkLoginOverlayPasswordError;

  @NonNull
  public final Button kirkLoginOverlayButton;

  public KirkLoginOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelative, @NonNull TextInputEditText kirkLoginOverlayPasswordInput, @NonNull TextView kirkLoginOverlayPasswordError, @NonNull Button kirkLoginOverlayButton) {
    this.rootView = rootView;
    this.doubleRelative = doubleRelative;
    this.kirkLoginOverlayPasswordInput = kirkLoginOverlayPasswordInput;
    this.kirkLoginOverlayPasswordError = kirkLoginOverlayPasswordError;
    this.kirkLoginOverlayButton = kirkLoginOverlayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KirkLoginOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kirk_login_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KirkLoginOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kirk_login_overlay_loading;
      View doubleRelativeView = ViewBindings.findChildViewById(rootView, id);
      if (doubleRelativeView == null) {
        break missingId;
      }
      // The view found under kirk_login_overlay_loading is cast to RelativeLayout and passed as
      // both constructor arguments of DoubleRelativeBinding. If that view is some other type, the
      // cast throws ClassCastException rather than the missing-view exception.
      DoubleRelativeBinding doubleRelative = new DoubleRelativeBinding((RelativeLayout) doubleRelativeView, (RelativeLayout) doubleRelativeView);

      // A later miss still reports the right id, because each step overwrites id before its
      // lookup. For example, a layout lacking the error text ends with id equal to
      // kirk_login_overlay_password_error.
      id = R.id.kirk_login_overlay_password_input;
      TextInputEditText kirkLoginOverlayPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (kirkLoginOverlayPasswordInput == null) {
        break missingId;
      }

      id = R.id.kirk_login_overlay_password_error;
      TextView kirkLoginOverlayPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (kirkLoginOverlayPasswordError == null) {
        break missingId;
      }

      id = R.id.kirk_login_overlay_button;
      Button kirkLoginOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (kirkLoginOverlayButton == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout only here, after all children were found, so a
      // wrongly typed root surfaces as a ClassCastException at this point.
      return new KirkLoginOverlayBinding((ConstraintLayout) rootView, doubleRelative, kirkLoginOverlayPasswordInput, kirkLoginOverlayPasswordError, kirkLoginOverlayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
