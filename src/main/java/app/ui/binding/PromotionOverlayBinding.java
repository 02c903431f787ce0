/*
 * Exposes a promotion overlay's image, title, body text, action button and close image under a
 * ConstraintLayout root. inflate builds the tree from the promotion_overlay layout, optionally
 * attaches it, and calls bind. bind searches the five children in order, stops at the first one
 * not found, and throws a NullPointerException naming its ID; when none is missing it returns the
 * populated binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PromotionOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView promotionOverlayImage;

  @NonNull
  public final TextView promotionOverlayTitle;

  @NonNull
  public final TextView promotionOverlayText;

  @NonNull
  public final Button promotionOverlayButton;

  @NonNull
  public final ImageView closeButton;

  public PromotionOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView promotionOverlayImage, @NonNull TextView promotionOverlayTitle, @NonNull TextView promotionOverlayText, @NonNull Button promotionOverlayButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.promotionOverlayImage = promotionOverlayImage;
    this.promotionOverlayTitle = promotionOverlayTitle;
    this.promotionOverlayText = promotionOverlayText;
    this.promotionOverlayButton = promotionOverlayButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment is decided separately below.
    View root = inflater.inflate(R.layout.promotion_overlay, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it receives the root directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break leaves the ID of the failed search for the message.
    // For example, if promotion_overlay_text is missing, the title and image are already found,
    // the button and close image are never searched, and the message names promotion_overlay_text.
    missingId: {
      id = R.id.promotion_overlay_image;
      ShapeableImageView promotionOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionOverlayImage == null) {
        break missingId;
      }

      id = R.id.promotion_overlay_title;
      TextView promotionOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionOverlayTitle == null) {
        break missingId;
      }

      id = R.id.promotion_overlay_text;
      TextView promotionOverlayText = ViewBindings.findChildViewById(rootView, id);
      if (promotionOverlayText == null) {
        break missingId;
      }

      // The button is assigned to a Button, so a view with this ID of another type throws
      // ClassCastException rather than the missing-ID error.
      id = R.id.promotion_overlay_button;
      Button promotionOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionOverlayButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      // close_button is searched only below this root, so sharing the ID with other layouts does
      // not matter here.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new PromotionOverlayBinding((ConstraintLayout) rootView, promotionOverlayImage, promotionOverlayTitle, promotionOverlayText, promotionOverlayButton, closeButton);
    }
    // getResourceName gives the ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
