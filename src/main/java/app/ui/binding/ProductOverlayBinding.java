/*
 * Inflates the card_product_overlay layout and wraps its ConstraintLayout root with the error
 * view, the included content, a modal title, a ProductInfoHeader and a message TextView. inflate
 * runs nine ordered lookups, and the first missing id ends the search with a NullPointerException.
 * The ScrollView, product image, OverlayActionView and tbc toolbar must be present but are not
 * stored. Field names differ from their ids: titleText comes from modalTitle, header from
 * titleHeader and messageText from titlename. The content field holds the DoubleRelativeBinding
 * built from inc_double_relative, not the ScrollView whose id is content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.ProductInfoHeader;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ErrorScreenView errorView;

  @NonNull
  public final DoubleRelativeBinding content;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProductInfoHeader header;

  @NonNull
  public final TextView messageText;

  public ProductOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorScreenView errorView, @NonNull DoubleRelativeBinding content,
      @NonNull TextView titleText, @NonNull ProductInfoHeader header,
      @NonNull TextView messageText) {
    this.root = rootView;
    this.errorView = errorView;
    this.content = content;
    this.titleText = titleText;
    this.header = header;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProductOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false and parent may be null, so the returned tree is detached and the
    // caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.card_product_overlay, parent, false);
    int id;
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.error_view;
      ErrorScreenView errorView = ViewBindings.findChildViewById(root, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.inc_double_relative;
      View incDoubleRelative = ViewBindings.findChildViewById(root, id);
      if (incDoubleRelative == null) {
        break missingId;
      }
      // The include's root must be a RelativeLayout or this cast throws ClassCastException. The
      // same view is then passed as both DoubleRelativeBinding arguments.
      RelativeLayout incDoubleRelativeRoot = (RelativeLayout) incDoubleRelative;
      DoubleRelativeBinding incDoubleRelativeBinding = new DoubleRelativeBinding(incDoubleRelativeRoot, incDoubleRelativeRoot);
      id = R.id.modalTitle;
      TextView modalTitle = ViewBindings.findChildViewById(root, id);
      if (modalTitle == null) {
        break missingId;
      }
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(root, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.productInfoView;
      OverlayActionView productInfoView = ViewBindings.findChildViewById(root, id);
      if (productInfoView == null) {
        break missingId;
      }
      id = R.id.titleHeader;
      ProductInfoHeader titleHeader = ViewBindings.findChildViewById(root, id);
      if (titleHeader == null) {
        break missingId;
      }
      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first seven views have been found.
      ConstraintLayout rootView = (ConstraintLayout) root;
      id = R.id.titlename;
      TextView titlename = ViewBindings.findChildViewById(root, id);
      if (titlename == null) {
        break missingId;
      }
      id = R.id.tbc;
      OverlayToolbar tbc = ViewBindings.findChildViewById(root, id);
      if (tbc == null) {
        break missingId;
      }
      // modalTitle becomes titleText, titleHeader becomes header and titlename becomes
      // messageText.
      return new ProductOverlayBinding(rootView, errorView, incDoubleRelativeBinding,
          modalTitle, titleHeader, titlename);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
