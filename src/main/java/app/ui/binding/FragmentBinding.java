/*
 * Binds an already inflated tree with a ConstraintLayout root: a toolbar, header image and title,
 * a notification view, user name and password inputs, a spinner, two buttons and two
 * RelativeLayout sections wrapped in DoubleRelativeBinding. The class offers only bind, so the
 * caller inflates the layout itself and passes its root. bind resolves the twelve children in a
 * fixed order and throws on the first one absent. One lookup is scoped to the image's parent
 * instead of the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_login_credentials (the user name and password screen).
 */
public final class FragmentBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so it must be the layout's own root, not a
   * child of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NotificationView notificationView;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputEditText usernameView;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final DoubleRelativeBinding loginLayout;

  @NonNull
  public final DoubleRelativeBinding loadingOverlay;

  /**
   * Stores the references without checks; bind is the path that makes sure they are non-null.
   */
  public FragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView imageView, @NonNull TextView titleText,
      @NonNull NotificationView notificationView, @NonNull TextInputLayout usernameLayout,
      @NonNull TextInputEditText usernameView, @NonNull TextInputEditText passwordEdit,
      @NonNull Spinner spinner, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton loginButton, @NonNull DoubleRelativeBinding loginLayout,
      @NonNull DoubleRelativeBinding loadingOverlay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.titleText = titleText;
    this.notificationView = notificationView;
    this.usernameLayout = usernameLayout;
    this.usernameView = usernameView;
    this.passwordEdit = passwordEdit;
    this.spinner = spinner;
    this.secondaryButton = secondaryButton;
    this.loginButton = loginButton;
    this.loginLayout = loginLayout;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups matters: the title lookup needs imageView's parent, so imageView has to
   * be resolved before it.
   */
  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only the subtree under imageView's parent is searched, and its children, not that parent
      // itself, can match; moving the image elsewhere in the layout changes which title view is
      // found.
      id = R.id.title_text;
      // Looked up beside the image: the toolbar's own title carries the same id.
      TextView titleText = ViewBindings.findChildViewById((View) imageView.getParent(), id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.notification_view;
      NotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextInputEditText usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // The id is environment_spinner while the field is spinner, so a missing spinner is reported
      // under environment_spinner; search for that id when editing the layout.
      id = R.id.environment_spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_layout;
      // Fetched as a plain View, then cast to RelativeLayout for the wrapper; a view of another
      // type under this id throws ClassCastException rather than the missing-view exception.
      View loginLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutView == null) {
        break missingId;
      }
      // The same view fills both constructor arguments, as it does for loadingOverlay below.
      DoubleRelativeBinding loginLayout = new DoubleRelativeBinding((RelativeLayout) loginLayoutView, (RelativeLayout) loginLayoutView);

      id = R.id.loading_overlay;
      View loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayView == null) {
        break missingId;
      }
      DoubleRelativeBinding loadingOverlay = new DoubleRelativeBinding((RelativeLayout) loadingOverlayView, (RelativeLayout) loadingOverlayView);

      return new FragmentBinding((ConstraintLayout) rootView, toolbar, imageView, titleText,
          notificationView, usernameLayout, usernameView, passwordEdit, spinner, secondaryButton,
          loginButton, loginLayout, loadingOverlay);
    }
    // Example: if login_button is absent, id is R.id.login_button and the message names it;
    // login_layout and loading_overlay are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
