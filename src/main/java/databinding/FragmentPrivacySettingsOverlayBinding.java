/*
 * Binds the fragment_privacy_settings_overlay layout to typed fields. Under a LinearLayout root it
 * holds a ShapeableImageView, a close ImageView, a dialog title TextView, a description
 * LinearLayout, a ListItemView for marketing settings and a save Button. inflate creates the view
 * tree and calls bind. bind looks up the six child ids in field order and returns a binding only
 * when each is found; otherwise it throws a NullPointerException with the first missing id's name.
 * The public constructor also lets callers build a binding from views they already hold.
 */
package databinding;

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

public final class FragmentPrivacySettingsOverlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ListItemView marketingSettingsItem;

  @NonNull
  public final Button saveBtn;

  public FragmentPrivacySettingsOverlayBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imageView, @NonNull ImageView closeIcon, @NonNull TextView dialogTitleTv, @NonNull LinearLayout descriptionLayout, @NonNull ListItemView marketingSettingsItem, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.closeIcon = closeIcon;
    this.dialogTitleTv = dialogTitleTv;
    this.descriptionLayout = descriptionLayout;
    this.marketingSettingsItem = marketingSettingsItem;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_settings_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingsOverlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path can read it. If only save_btn were
    // missing, the five earlier lookups would succeed and the message would name save_btn.
    int id;
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // The view with this id must be a ListItemView or a subclass, or the assignment throws
      // ClassCastException.
      id = R.id.marketing_settings_item;
      ListItemView marketingSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettingsItem == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException otherwise.
      return new FragmentPrivacySettingsOverlayBinding((LinearLayout) rootView, imageView, closeIcon, dialogTitleTv, descriptionLayout, marketingSettingsItem, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
