/*
 * Binds the ida_error layout: a ConstraintLayout root with a title TextView, a message TextView
 * and two Buttons. inflate builds the layout detached, adds it to parent if asked, and hands it to
 * bind. bind resolves the four children by id in field order and throws a NullPointerException
 * naming the first id it cannot resolve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class IdaErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.ida_error_title, and message under R.id.ida_error_message; the field names
   * and layout ids differ, so renaming a field does not change which view bind finds.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Public, so a binding can also be built from views obtained elsewhere, with no lookup or check.
   */
  public IdaErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdaErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.ida_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdaErrorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; breaking out of the labeled block leaves it at the missing
    // view's id for the message below.
    int id;
    missingId: {
      id = R.id.ida_error_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ida_error_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new IdaErrorBinding((ConstraintLayout) rootView, title, message, firstButton, secondButton);
    }
    // The numeric id is turned into its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
