/*
 * Wraps the inflated login_sms_tan_confirm layout and keeps its required child views as final
 * fields, one per view that screen code reads or drives. A caller either calls inflate, which
 * builds the layout and then delegates to bind, or calls bind directly on an existing view tree.
 * bind looks up each child by resource id in a fixed order and wraps two of them in nested binding
 * objects. It then either returns a fully populated instance or throws NullPointerException naming
 * the first id it could not find. Instances hold no state beyond the references captured at
 * construction.
 */
package app.ui.binding;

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
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class LoginSmsTanConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from the view with id action_relative_container, which bind casts to RelativeLayout and
   * passes as both constructor arguments.
   */
  @NonNull
  public final DoubleRelativeBinding doubleRelativeBinding;

  /**
   * Created by handing the child with id content to LoadingContentBinding.bind.
   */
  @NonNull
  public final LoadingContentBinding content;

  @NonNull
  public final NotificationView notification;

  @NonNull
  public final TextInputEditText tanInput;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button confirmButton;

  public LoginSmsTanConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelativeBinding, @NonNull LoadingContentBinding content, @NonNull NotificationView notification, @NonNull TextInputEditText tanInput, @NonNull TextView message, @NonNull MaterialToolbar toolbar, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.doubleRelativeBinding = doubleRelativeBinding;
    this.content = content;
    this.notification = notification;
    this.tanInput = tanInput;
    this.message = message;
    this.toolbar = toolbar;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSmsTanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attach false, then adds the view itself, so the returned
    // root is the inflated layout and not the parent. parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.login_sms_tan_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSmsTanConfirmBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.action_relative_container;
      View doubleRelativeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (doubleRelativeBindingView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if that child is some other type, even though the
      // lookup succeeded.
      DoubleRelativeBinding doubleRelativeBinding = new DoubleRelativeBinding((RelativeLayout) doubleRelativeBindingView, (RelativeLayout) doubleRelativeBindingView);

      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      LoadingContentBinding content = LoadingContentBinding.bind(contentView);

      id = R.id.notification;
      NotificationView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.tan_input;
      TextInputEditText tanInput = ViewBindings.findChildViewById(rootView, id);
      if (tanInput == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. All seven children have been
      // found by this point.
      return new LoginSmsTanConfirmBinding((ConstraintLayout) rootView, doubleRelativeBinding, content, notification, tanInput, message, toolbar, confirmButton);
    }
    // Example: if tan_input is absent but the three earlier ids exist, id is R.id.tan_input, and
    // the message ends with its full resource name in package:id/tan_input form. Later ids such as
    // message and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
