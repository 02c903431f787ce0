/*
 * Gathers the 13 children of the success screen under a LinearLayout root: a close button, result
 * text, offer views, six link texts and a rating area. There is no inflate method, and the binding
 * is built only through bind. ChangeTariffDetailsBinding.bind calls it on its nested success view.
 * bind searches for each id in order and returns the binding only when all are present; otherwise
 * it throws naming the first missing id. The object holds nothing beyond these final references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.RatingView;

/**
 * getRoot returns this LinearLayout, which is the same view the enclosing binding found under
 * R.id.change_tariff_success_layout.
 */
public final class ChangeTariffSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button overlayCloseButton;

  @NonNull
  public final TextView successText;

  @NonNull
  public final LinearLayout nextOfferContainer;

  @NonNull
  public final ImageView nextOfferBanner;

  /**
   * Although its name suggests a separator, this is looked up and typed as a TextView.
   */
  @NonNull
  public final TextView nextOfferSeparator;

  @NonNull
  public final TextView offerShopLink;

  @NonNull
  public final TextView linkSupportNewPhone;

  @NonNull
  public final TextView linkSupportMobilpoints;

  @NonNull
  public final TextView linkSupportInvoices;

  @NonNull
  public final TextView linkSupportBfreeFreeunits;

  @NonNull
  public final TextView linkSupportBfreeCredit;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final RatingView ratingView;

  /**
   * Takes the references as given; bind checks that none of them is null before it calls this.
   */
  public ChangeTariffSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button overlayCloseButton, @NonNull TextView successText, @NonNull LinearLayout nextOfferContainer, @NonNull ImageView nextOfferBanner, @NonNull TextView nextOfferSeparator, @NonNull TextView offerShopLink, @NonNull TextView linkSupportNewPhone, @NonNull TextView linkSupportMobilpoints, @NonNull TextView linkSupportInvoices, @NonNull TextView linkSupportBfreeFreeunits, @NonNull TextView linkSupportBfreeCredit, @NonNull LinearLayout ratingContainer, @NonNull RatingView ratingView) {
    this.rootView = rootView;
    this.overlayCloseButton = overlayCloseButton;
    this.successText = successText;
    this.nextOfferContainer = nextOfferContainer;
    this.nextOfferBanner = nextOfferBanner;
    this.nextOfferSeparator = nextOfferSeparator;
    this.offerShopLink = offerShopLink;
    this.linkSupportNewPhone = linkSupportNewPhone;
    this.linkSupportMobilpoints = linkSupportMobilpoints;
    this.linkSupportInvoices = linkSupportInvoices;
    this.linkSupportBfreeFreeunits = linkSupportBfreeFreeunits;
    this.linkSupportBfreeCredit = linkSupportBfreeCredit;
    this.ratingContainer = ratingContainer;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in is the nested success view, so only its descendants are searched, not the
   * whole enclosing screen.
   */
  @NonNull
  public static ChangeTariffSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to its resource id, and the code after the
    // block reports it.
    missingId: {
      id = R.id.overlay_close_button;
      Button overlayCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayCloseButton == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.next_offer_container;
      LinearLayout nextOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextOfferContainer == null) {
        break missingId;
      }

      id = R.id.next_offer_banner;
      ImageView nextOfferBanner = ViewBindings.findChildViewById(rootView, id);
      if (nextOfferBanner == null) {
        break missingId;
      }

      id = R.id.next_offer_separator;
      TextView nextOfferSeparator = ViewBindings.findChildViewById(rootView, id);
      if (nextOfferSeparator == null) {
        break missingId;
      }

      id = R.id.offer_shop_link;
      TextView offerShopLink = ViewBindings.findChildViewById(rootView, id);
      if (offerShopLink == null) {
        break missingId;
      }

      // The six link_support_ lookups run in this order, and the first one missing decides the
      // reported id.
      id = R.id.link_support_new_phone;
      TextView linkSupportNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (linkSupportNewPhone == null) {
        break missingId;
      }

      id = R.id.link_support_mobilpoints;
      TextView linkSupportMobilpoints = ViewBindings.findChildViewById(rootView, id);
      if (linkSupportMobilpoints == null) {
        break missingId;
      }

      id = R.id.link_support_invoices;
      TextView linkSupportInvoices = ViewBindings.findChildViewById(rootView, id);
      if (linkSupportInvoices == null) {
        break missingId;
      }

      id = R.id.link_support_bfree_freeunits;
      TextView linkSupportBfreeFreeunits = ViewBindings.findChildViewById(rootView, id);
      if (linkSupportBfreeFreeunits == null) {
        break missingId;
      }

      id = R.id.link_support_bfree_credit;
      TextView linkSupportBfreeCredit = ViewBindings.findChildViewById(rootView, id);
      if (linkSupportBfreeCredit == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // RatingView is a project widget, and a view of another class under this id throws
      // ClassCastException at this assignment.
      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // The success layout's root must be a LinearLayout for this cast to succeed.
      return new ChangeTariffSuccessBinding((LinearLayout) rootView, overlayCloseButton, successText, nextOfferContainer, nextOfferBanner, nextOfferSeparator, offerShopLink, linkSupportNewPhone, linkSupportMobilpoints, linkSupportInvoices, linkSupportBfreeFreeunits, linkSupportBfreeCredit, ratingContainer, ratingView);
    }
    // If rating_container is present but rating_view is not, id holds R.id.rating_view, and the
    // enclosing bind gets the exception naming it before it checks content_scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
