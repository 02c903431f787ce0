/*
 * Binds the fragment_change_invoice_type layout: a ConstraintLayout root with a RelativeLayout
 * content section wrapped in DoubleRelativeBinding, an email input with its layout, and send and
 * cancel buttons. inflate creates the view tree and hands its root to bind. bind looks the five
 * children up by id in order and throws on the first one absent, so a returned binding has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangeInvoiceTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding contentBinding;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button cancelButton;

  public FragmentChangeInvoiceTypeBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding contentBinding, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailField, @NonNull Button sendButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.emailLayout = emailLayout;
    this.emailField = emailField;
    this.sendButton = sendButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeInvoiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent contributes only layout params; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_change_invoice_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeInvoiceTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_invoice_type_content;
      // The content section is looked up first, so if it is missing the error names it even when
      // other views are also absent.
      View contentBindingView = ViewBindings.findChildViewById(rootView, id);
      if (contentBindingView == null) {
        break missingId;
      }
      // One RelativeLayout is passed twice; a view of another type under this id fails the cast
      // with ClassCastException.
      DoubleRelativeBinding contentBinding = new DoubleRelativeBinding((RelativeLayout) contentBindingView, (RelativeLayout) contentBindingView);

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      // R.id.send_button is also looked up by FixedAutologinBinding; each search is confined to
      // its own root, so the shared id does not clash.
      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new FragmentChangeInvoiceTypeBinding((ConstraintLayout) rootView, contentBinding, emailLayout, emailField, sendButton, cancelButton);
    }
    // Only reached through a break, so id is the first missing one; for example, with the email
    // input absent the message names email_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
