/*
 * Binds a ConstraintLayout screen with an arrow image, an icon, a title, primary and secondary
 * Material buttons and an overlay wrapped as a DoubleRelativeBinding. inflate produces the tree
 * and passes its root to bind, which finds the six children in order and throws on the first
 * missing one. The toolbar field is filled from the view with id loading_overlay, so anything
 * reached through toolbar acts on that view.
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

/**
 * Binding of login_panel (the fingerprint and mobile autologin screens).
 */
public final class LoginPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Built in bind from the RelativeLayout with id loading_overlay, with that one view passed as
   * both wrapper arguments.
   */
  @NonNull
  public final DoubleRelativeBinding toolbar;

  public LoginPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull ImageView iconView, @NonNull TextView titleText,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull DoubleRelativeBinding toolbar) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, so bind and the ConstraintLayout
    // cast get the right view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Same id name as in login_alias, but resolved only within this root.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The overlay is looked up last, so an error naming loading_overlay means all five earlier
      // children were found.
      id = R.id.loading_overlay;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if loading_overlay is not a RelativeLayout.
      DoubleRelativeBinding toolbar = new DoubleRelativeBinding((RelativeLayout) toolbarView, (RelativeLayout) toolbarView);

      return new LoginPanelBinding((ConstraintLayout) rootView, arrowView, iconView, titleText, primaryButton,
          secondaryButton, toolbar);
    }
    // Reached only through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
