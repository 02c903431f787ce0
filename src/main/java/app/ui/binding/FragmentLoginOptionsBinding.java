/*
 * Holds typed references to the views of the login options layout, so callers reach them without
 * repeated lookups. inflate builds the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and either returns a fully filled binding or throws on the
 * first id it cannot find. Every field is final and set once in the constructor, and getRoot
 * returns the same root view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentLoginOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the view found under action_relative_container. bind passes that one view as both
   * constructor arguments, so the wrapper's two layouts are the same RelativeLayout.
   */
  @NonNull
  public final DoubleRelativeBinding doubleRelativeBinding;

  @NonNull
  public final MaterialButton primaryLoginButton;

  @NonNull
  public final MaterialButton primaryLoginButton2;

  @NonNull
  public final MaterialButton secondaryLoginButton;

  @NonNull
  public final MaterialButton secondaryLoginButton2;

  @NonNull
  public final TextView registerLink;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView loginOptionsIcon;

  public FragmentLoginOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelativeBinding, @NonNull MaterialButton primaryLoginButton, @NonNull MaterialButton primaryLoginButton2, @NonNull MaterialButton secondaryLoginButton, @NonNull MaterialButton secondaryLoginButton2, @NonNull TextView registerLink, @NonNull TextView title, @NonNull ImageView loginOptionsIcon) {
    this.rootView = rootView;
    this.doubleRelativeBinding = doubleRelativeBinding;
    this.primaryLoginButton = primaryLoginButton;
    this.primaryLoginButton2 = primaryLoginButton2;
    this.secondaryLoginButton = secondaryLoginButton;
    this.secondaryLoginButton2 = secondaryLoginButton2;
    this.registerLink = registerLink;
    this.title = title;
    this.loginOptionsIcon = loginOptionsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root rather than
    // the parent, so bind receives the ConstraintLayout. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_login_options, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the view
    // that was missing. Reaching the end of the block returns and skips the throw.
    missingId: {
      id = R.id.action_relative_container;
      View doubleRelativeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (doubleRelativeBindingView == null) {
        break missingId;
      }
      // The found view must be a RelativeLayout, or this cast throws ClassCastException before any
      // later id is checked.
      DoubleRelativeBinding doubleRelativeBinding = new DoubleRelativeBinding((RelativeLayout) doubleRelativeBindingView, (RelativeLayout) doubleRelativeBindingView);

      id = R.id.primary_login_button;
      MaterialButton primaryLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryLoginButton == null) {
        break missingId;
      }

      id = R.id.primary_login_button2;
      MaterialButton primaryLoginButton2 = ViewBindings.findChildViewById(rootView, id);
      if (primaryLoginButton2 == null) {
        break missingId;
      }

      id = R.id.secondary_login_button;
      MaterialButton secondaryLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLoginButton == null) {
        break missingId;
      }

      id = R.id.secondary_login_button2;
      MaterialButton secondaryLoginButton2 = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLoginButton2 == null) {
        break missingId;
      }

      id = R.id.register_link;
      TextView registerLink = ViewBindings.findChildViewById(rootView, id);
      if (registerLink == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.login_options_icon;
      ImageView loginOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsIcon == null) {
        break missingId;
      }

      return new FragmentLoginOptionsBinding((ConstraintLayout) rootView, doubleRelativeBinding, primaryLoginButton, primaryLoginButton2, secondaryLoginButton, secondaryLoginButton2, registerLink, title, loginOptionsIcon);
    }
    // For example, if only register_link is absent, the wrapper and all four buttons pass and id
    // holds R.id.register_link. The NullPointerException message then ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
