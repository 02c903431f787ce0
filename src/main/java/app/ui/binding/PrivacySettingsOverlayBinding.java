/*
 * Exposes an illustration image, a title text, a content container, a ListItemView row, a settings
 * button and a close image under a LinearLayout root. inflate turns the privacy_settings_overlay
 * layout into views and hands the root to bind. bind fetches the six children by ID in a fixed
 * order and, if one is absent, throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PrivacySettingsOverlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView illustrationImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ListItemView switchItem;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final ImageView closeButton;

  public PrivacySettingsOverlayBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView illustrationImage, @NonNull TextView titleText, @NonNull LinearLayout contentContainer, @NonNull ListItemView switchItem, @NonNull Button settingsButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.illustrationImage = illustrationImage;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
    this.switchItem = switchItem;
    this.settingsButton = settingsButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the root yet.
    View root = inflater.inflate(R.layout.privacy_settings_overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView places the root after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the break leaves the failing ID for the message. For
    // example, if only settings_button is missing, the first four lookups pass and close_button is
    // never searched.
    missingId: {
      id = R.id.illustration_image;
      ShapeableImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_container;
      // The result is typed by the assignment, so a view with this ID of another type throws
      // ClassCastException rather than taking the missing-ID path.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.switch_item;
      ListItemView switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The search covers only this root's descendants, so the same close_button ID used by other
      // layouts does not clash.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails this cast even after all six
      // lookups passed.
      return new PrivacySettingsOverlayBinding((LinearLayout) rootView, illustrationImage, titleText, contentContainer, switchItem, settingsButton, closeButton);
    }
    // Only reached through a break, when id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
