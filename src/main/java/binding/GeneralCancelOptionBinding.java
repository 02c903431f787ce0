/*
 * View binding for the general_cancel_option layout with a message, a warning message and a Button
 * held in the toolbar field. inflate creates the layout and passes its root to bind. bind requires
 * all three children and a LinearLayout root, and fails fast otherwise.
 */
package binding;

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

public final class GeneralCancelOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView warningMessage;

  @NonNull
  public final Button toolbar;

  public GeneralCancelOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView warningMessage, @NonNull Button toolbar) {
    this.rootView = rootView;
    this.message = message;
    this.warningMessage = warningMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralCancelOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added explicitly, and
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.general_cancel_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralCancelOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each updating id first, so breaking out of the block leaves id
    // pointing at the first view not found.
    missingId: {
      id = R.id.general_cancel_option_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.general_cancel_option_warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.general_cancel_option_toolbar;
      Button toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GeneralCancelOptionBinding((LinearLayout) rootView, message, warningMessage, toolbar);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
