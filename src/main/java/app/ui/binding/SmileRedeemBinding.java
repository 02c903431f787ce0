/*
 * Gives typed access to the smile_redeem layout: an included loading layout wrapped in its own
 * binding, an action button, several text views, an image, a link view and an overlay toolbar, all
 * under a RelativeLayout root. Three inflate overloads lead to the three-argument form, which
 * builds the tree, optionally attaches it and hands it to bind. bind resolves twelve child ids in
 * order and builds the binding only when all are present; otherwise it throws for the first absent
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class SmileRedeemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DoubleRelativeBinding includeBinding;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TypefaceLinkView linkView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final OverlayToolbar toolbar;

  /**
   * Arguments are stored unchecked: the root plus twelve child references, in the same order bind
   * passes them.
   */
  public SmileRedeemBinding(@NonNull RelativeLayout rootView, @NonNull DoubleRelativeBinding includeBinding, @NonNull Button actionButton, @NonNull TextView quantityText, @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView image, @NonNull TypefaceLinkView linkView, @NonNull TextView descriptionText, @NonNull TextView priceText, @NonNull OverlayToolbar toolbar) {
    this.rootView = rootView;
    this.includeBinding = includeBinding;
    this.actionButton = actionButton;
    this.quantityText = quantityText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
    this.linkView = linkView;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Uses parent only for layout parameters; this overload never attaches the view.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SmileRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. If attachment is requested, the addView
    // below does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.smile_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileRedeemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it names the lookup that
    // returned null.
    missingId: {
      id = R.id.loading_layout;
      View includeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (includeBindingView == null) {
        break missingId;
      }
      // The included view is cast to RelativeLayout and passed as both constructor arguments, so
      // both refer to the same view. An include of any other type throws ClassCastException here.
      DoubleRelativeBinding includeBinding = new DoubleRelativeBinding((RelativeLayout) includeBindingView, (RelativeLayout) includeBindingView);

      id = R.id.smile_redeem_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.smile_redeem_quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.smile_redeem_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.smile_redeem_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.smile_redeem_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.smile_redeem_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.smile_redeem_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.smile_redeem_link_view;
      TypefaceLinkView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.smile_redeem_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.smile_redeem_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // This id is plain toolbar, with no smile_redeem prefix. If it is absent, the error comes
      // only after the eleven lookups before it have succeeded.
      id = R.id.toolbar;
      OverlayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SmileRedeemBinding((RelativeLayout) rootView, includeBinding, actionButton, quantityText, amountText, dateText, titleText, subtitleText, image, linkView, descriptionText, priceText, toolbar);
    }
    // getResourceName resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
