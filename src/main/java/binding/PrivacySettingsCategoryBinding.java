/*
 * Holds the views of the privacy_settings_category layout as fields, so callers reach them without
 * looking them up by id. inflate builds the view tree from the layout and hands its root to bind.
 * bind finds sixteen child views by id, one after another. It either passes them all to the
 * private constructor or throws a NullPointerException naming the first id it could not find. Each
 * field is final and set once in the constructor, so a returned holder never has a null view, and
 * the root is handed out only through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class PrivacySettingsCategoryBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to LinearLayout; unlike the child views below, it is
   * reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view bind found under the matching id, in the same order as the
   * lookups in bind.
   */
  @NonNull
  public final LinearLayout detailToolbar;

  @NonNull
  public final LinearLayout overlayToolbar;

  @NonNull
  public final View marginSpacer;

  @NonNull
  public final ListItemView switchItem;

  @NonNull
  public final ListItemView privacySettingsCategoryToggle;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView privacySettingsCategoryText;

  @NonNull
  public final LinearLayout privacySettingsCategoryTextContainer;

  @NonNull
  public final ListItemView privacySettingsCategorySdk1;

  @NonNull
  public final ListItemView privacySettingsCategorySdk2;

  @NonNull
  public final ListItemView privacySettingsCategorySdk3;

  @NonNull
  public final ListItemView infoLinkItem;

  @NonNull
  public final ListItemView firstLinkItem;

  @NonNull
  public final ListItemView secondLinkItem;

  @NonNull
  public final ListItemView thirdLinkItem;

  @NonNull
  public final ListItemView fourthLinkItem;

  /**
   * Private, so bind is the only way to build a holder, and its null checks are what make every
   * argument non-null; the annotations alone enforce nothing at runtime.
   */
  private PrivacySettingsCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detailToolbar, @NonNull LinearLayout overlayToolbar, @NonNull View marginSpacer, @NonNull ListItemView switchItem, @NonNull ListItemView privacySettingsCategoryToggle, @NonNull TextView descriptionText, @NonNull TextView privacySettingsCategoryText, @NonNull LinearLayout privacySettingsCategoryTextContainer, @NonNull ListItemView privacySettingsCategorySdk1, @NonNull ListItemView privacySettingsCategorySdk2, @NonNull ListItemView privacySettingsCategorySdk3, @NonNull ListItemView infoLinkItem, @NonNull ListItemView firstLinkItem, @NonNull ListItemView secondLinkItem, @NonNull ListItemView thirdLinkItem, @NonNull ListItemView fourthLinkItem) {
    this.rootView = rootView;
    this.detailToolbar = detailToolbar;
    this.overlayToolbar = overlayToolbar;
    this.marginSpacer = marginSpacer;
    this.switchItem = switchItem;
    this.privacySettingsCategoryToggle = privacySettingsCategoryToggle;
    this.descriptionText = descriptionText;
    this.privacySettingsCategoryText = privacySettingsCategoryText;
    this.privacySettingsCategoryTextContainer = privacySettingsCategoryTextContainer;
    this.privacySettingsCategorySdk1 = privacySettingsCategorySdk1;
    this.privacySettingsCategorySdk2 = privacySettingsCategorySdk2;
    this.privacySettingsCategorySdk3 = privacySettingsCategorySdk3;
    this.infoLinkItem = infoLinkItem;
    this.firstLinkItem = firstLinkItem;
    this.secondLinkItem = secondLinkItem;
    this.thirdLinkItem = thirdLinkItem;
    this.fourthLinkItem = fourthLinkItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it; with
   * false, parent may be null and the unattached root is returned.
   */
  @NonNull
  public static PrivacySettingsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated root itself; with true,
    // LayoutInflater returns the parent instead, and bind would then search the wrong tree. A
    // given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.privacy_settings_category, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child.
      parent.addView(root);
    }
    // Every path goes through bind, so an inflated layout that lacks a required view fails here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsCategoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing.
    int id;
    // Any missing view breaks out of this block to the throw below; only a run in which all
    // sixteen are found reaches the return. The lookups go in a fixed order, so if both
    // switch_item and description_text are missing, the message names switch_item.
    missingId: {
      id = R.id.detail_toolbar;
      // findChildViewById looks below rootView and returns null when no view carries the id; if
      // the found view is of another class, the assignment to the typed local throws
      // ClassCastException.
      LinearLayout detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.overlay_toolbar;
      LinearLayout overlayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbar == null) {
        break missingId;
      }

      id = R.id.margin_spacer;
      View marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.switch_item;
      ListItemView switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.privacy_settings_category_toggle;
      ListItemView privacySettingsCategoryToggle = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsCategoryToggle == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.privacy_settings_category_text;
      TextView privacySettingsCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsCategoryText == null) {
        break missingId;
      }

      id = R.id.privacy_settings_category_text_container;
      LinearLayout privacySettingsCategoryTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsCategoryTextContainer == null) {
        break missingId;
      }

      id = R.id.privacy_settings_category_sdk1;
      ListItemView privacySettingsCategorySdk1 = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsCategorySdk1 == null) {
        break missingId;
      }

      id = R.id.privacy_settings_category_sdk2;
      ListItemView privacySettingsCategorySdk2 = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsCategorySdk2 == null) {
        break missingId;
      }

      id = R.id.privacy_settings_category_sdk3;
      ListItemView privacySettingsCategorySdk3 = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsCategorySdk3 == null) {
        break missingId;
      }

      id = R.id.info_link_item;
      ListItemView infoLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (infoLinkItem == null) {
        break missingId;
      }

      id = R.id.first_link_item;
      ListItemView firstLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (firstLinkItem == null) {
        break missingId;
      }

      id = R.id.second_link_item;
      ListItemView secondLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (secondLinkItem == null) {
        break missingId;
      }

      id = R.id.third_link_item;
      ListItemView thirdLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinkItem == null) {
        break missingId;
      }

      id = R.id.fourth_link_item;
      ListItemView fourthLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinkItem == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a root of another class throws
      // ClassCastException here.
      return new PrivacySettingsCategoryBinding((LinearLayout) rootView, detailToolbar, overlayToolbar, marginSpacer, switchItem, privacySettingsCategoryToggle, descriptionText, privacySettingsCategoryText, privacySettingsCategoryTextContainer, privacySettingsCategorySdk1, privacySettingsCategorySdk2, privacySettingsCategorySdk3, infoLinkItem, firstLinkItem, secondLinkItem, thirdLinkItem, fourthLinkItem);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/detail_toolbar when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with this text, not as an exception type
    // of its own.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
