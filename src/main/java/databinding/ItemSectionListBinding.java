/*
 * Binds the item_section_list layout: a ConstraintLayout root with three TextViews, two
 * ImageViews, a LinearLayout and a divider View. inflate builds the layout detached, attaches it
 * if asked, and delegates to bind. bind resolves all seven children by id in field order and
 * throws a NullPointerException naming the first missing one. The first three ids are the same
 * card_headline, card_headline_status and card_headline_icon that ItemSectionTitleBinding looks
 * up. The private constructor leaves bind as the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardHeadline;

  @NonNull
  public final TextView cardHeadlineStatus;

  @NonNull
  public final ImageView cardHeadlineIcon;

  @NonNull
  public final TextView cardMessage;

  /**
   * Found under card_arrow_view, and divider under card_divider; the other fields follow their ids
   * more closely.
   */
  @NonNull
  public final ImageView arrowView;

  /**
   * A LinearLayout found under card_price, so the price area can be filled with child views at
   * runtime.
   */
  @NonNull
  public final LinearLayout cardPrice;

  /**
   * Plain View type, so any view class under card_divider is accepted.
   */
  @NonNull
  public final View divider;

  private ItemSectionListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardHeadline, @NonNull TextView cardHeadlineStatus, @NonNull ImageView cardHeadlineIcon, @NonNull TextView cardMessage, @NonNull ImageView arrowView, @NonNull LinearLayout cardPrice, @NonNull View divider) {
    this.rootView = rootView;
    this.cardHeadline = cardHeadline;
    this.cardHeadlineStatus = cardHeadlineStatus;
    this.cardHeadlineIcon = cardHeadlineIcon;
    this.cardMessage = cardMessage;
    this.arrowView = arrowView;
    this.cardPrice = cardPrice;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; with attachToParent true it must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionListBinding bind(@NonNull View rootView) {
    // Each lookup writes id first, so a break leaves id on the missing view; if card_message and
    // card_price were both absent, card_message would be reported because it is checked earlier.
    int id;
    missingId: {
      id = R.id.card_headline;
      TextView cardHeadline = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadline == null) {
        break missingId;
      }

      id = R.id.card_headline_status;
      TextView cardHeadlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadlineStatus == null) {
        break missingId;
      }

      id = R.id.card_headline_icon;
      ImageView cardHeadlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadlineIcon == null) {
        break missingId;
      }

      id = R.id.card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.card_arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.card_price;
      LinearLayout cardPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemSectionListBinding((ConstraintLayout) rootView, cardHeadline, cardHeadlineStatus, cardHeadlineIcon, cardMessage, arrowView, cardPrice, divider);
    }
    // The message carries the full resource name of the one id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
