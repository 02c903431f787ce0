/*
 * Binds the shop detail layout to eighteen typed fields. These are a progress bar, the content
 * column, a plain touch-area view, text views for name, type, message, status, street and
 * zip-city, the opening-hours and services blocks, and four buttons. inflate creates the layout
 * detached and calls bind. bind resolves the children one by one in the order the fields are
 * declared, and either returns the complete binding or throws on the first missing id. Nothing
 * here sets text or visibility; the fields only hand the found views to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class FragmentShopFinderDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Separate from shopfinderDetailContent, so loading and content are two distinct views a caller
   * can show or hide independently.
   */
  @NonNull
  public final ProgressBar shopfinderDetailLoading;

  @NonNull
  public final LinearLayout shopfinderDetailContent;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View touchArea;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopfinderDetailType;

  @NonNull
  public final TextView shopDetailMessage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView street;

  @NonNull
  public final TextView zipCity;

  /**
   * openingHoursBlock and openingHoursContainer are two separate lookups, and bind requires both
   * ids to resolve, whatever their nesting.
   */
  @NonNull
  public final LinearLayout openingHoursBlock;

  @NonNull
  public final LinearLayout openingHoursContainer;

  /**
   * The services block and its text are likewise looked up separately, and each is required.
   */
  @NonNull
  public final LinearLayout shopServicesBlock;

  @NonNull
  public final TextView shopServicesText;

  /**
   * The big and normal route buttons have separate ids, and bind requires both.
   */
  @NonNull
  public final Button shopfinderDetailRouteButtonBig;

  @NonNull
  public final Button shopfinderDetailRouteButton;

  @NonNull
  public final Button shopfinderDetailBookingButton;

  @NonNull
  public final Button shopfinderDetailTicketButton;

  public FragmentShopFinderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar shopfinderDetailLoading, @NonNull LinearLayout shopfinderDetailContent, @NonNull View touchArea, @NonNull TextView shopName, @NonNull TextView shopfinderDetailType, @NonNull TextView shopDetailMessage, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull TextView street, @NonNull TextView zipCity, @NonNull LinearLayout openingHoursBlock, @NonNull LinearLayout openingHoursContainer, @NonNull LinearLayout shopServicesBlock, @NonNull TextView shopServicesText, @NonNull Button shopfinderDetailRouteButtonBig, @NonNull Button shopfinderDetailRouteButton, @NonNull Button shopfinderDetailBookingButton, @NonNull Button shopfinderDetailTicketButton) {
    this.rootView = rootView;
    this.shopfinderDetailLoading = shopfinderDetailLoading;
    this.shopfinderDetailContent = shopfinderDetailContent;
    this.touchArea = touchArea;
    this.shopName = shopName;
    this.shopfinderDetailType = shopfinderDetailType;
    this.shopDetailMessage = shopDetailMessage;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.street = street;
    this.zipCity = zipCity;
    this.openingHoursBlock = openingHoursBlock;
    this.openingHoursContainer = openingHoursContainer;
    this.shopServicesBlock = shopServicesBlock;
    this.shopServicesText = shopServicesText;
    this.shopfinderDetailRouteButtonBig = shopfinderDetailRouteButtonBig;
    this.shopfinderDetailRouteButton = shopfinderDetailRouteButton;
    this.shopfinderDetailBookingButton = shopfinderDetailBookingButton;
    this.shopfinderDetailTicketButton = shopfinderDetailTicketButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopFinderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_shop_finder_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopFinderDetailBinding bind(@NonNull View rootView) {
    int id;
    // With eighteen lookups, a break leaves id at the one that failed. For example, if only
    // shopfinder_detail_ticket_button is absent, seventeen checks pass and the message names that
    // last id.
    missingId: {
      id = R.id.shopfinder_detail_loading;
      ProgressBar shopfinderDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailLoading == null) {
        break missingId;
      }

      id = R.id.shopfinder_detail_content;
      LinearLayout shopfinderDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailContent == null) {
        break missingId;
      }

      id = R.id.touch_area;
      // Declared as View, so any widget type under touch_area satisfies this check.
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shopfinder_detail_type;
      TextView shopfinderDetailType = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailType == null) {
        break missingId;
      }

      id = R.id.shop_detail_message;
      TextView shopDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailMessage == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.zip_city;
      TextView zipCity = ViewBindings.findChildViewById(rootView, id);
      if (zipCity == null) {
        break missingId;
      }

      id = R.id.opening_hours_block;
      LinearLayout openingHoursBlock = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursBlock == null) {
        break missingId;
      }

      id = R.id.opening_hours_container;
      LinearLayout openingHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursContainer == null) {
        break missingId;
      }

      id = R.id.shop_services_block;
      LinearLayout shopServicesBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopServicesBlock == null) {
        break missingId;
      }

      id = R.id.shop_services_text;
      TextView shopServicesText = ViewBindings.findChildViewById(rootView, id);
      if (shopServicesText == null) {
        break missingId;
      }

      id = R.id.shopfinder_detail_route_button_big;
      Button shopfinderDetailRouteButtonBig = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailRouteButtonBig == null) {
        break missingId;
      }

      id = R.id.shopfinder_detail_route_button;
      Button shopfinderDetailRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailRouteButton == null) {
        break missingId;
      }

      id = R.id.shopfinder_detail_booking_button;
      Button shopfinderDetailBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailBookingButton == null) {
        break missingId;
      }

      id = R.id.shopfinder_detail_ticket_button;
      Button shopfinderDetailTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (shopfinderDetailTicketButton == null) {
        break missingId;
      }

      // Arguments follow field order. Swapping two same-typed neighbours, such as the two route
      // buttons, would still compile but would put each view into the other's field.
      return new FragmentShopFinderDetailBinding((ConstraintLayout) rootView, shopfinderDetailLoading, shopfinderDetailContent, touchArea, shopName, shopfinderDetailType, shopDetailMessage, statusIcon, statusText, street, zipCity, openingHoursBlock, openingHoursContainer, shopServicesBlock, shopServicesText, shopfinderDetailRouteButtonBig, shopfinderDetailRouteButton, shopfinderDetailBookingButton, shopfinderDetailTicketButton);
    }
    // Reached only through a break. The resource name turns the int id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
