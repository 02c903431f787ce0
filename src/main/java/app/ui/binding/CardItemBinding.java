/*
 * Collects the image, two text views and two Material buttons of the R.layout.card_item layout
 * under a MaterialCardView root. inflate builds the layout and passes the root to bind, which
 * finds the five children in order. bind returns the binding or throws an exception naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Unlike the other layouts, the root here is a MaterialCardView, and getRoot returns it with that
 * type.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final MaterialButton cardPrimaryButton;

  @NonNull
  public final MaterialButton cardSecondaryButton;

  public CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView cardImageView, @NonNull TextView cardTitle, @NonNull TextView cardText, @NonNull MaterialButton cardPrimaryButton, @NonNull MaterialButton cardSecondaryButton) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
    this.cardTitle = cardTitle;
    this.cardText = cardText;
    this.cardPrimaryButton = cardPrimaryButton;
    this.cardSecondaryButton = cardSecondaryButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    // A null parent combined with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // The label scopes the five lookups, and any missing one jumps past the return, carrying its
    // id.
    missingId: {
      id = R.id.card_image_view;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.card_primary_button;
      MaterialButton cardPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimaryButton == null) {
        break missingId;
      }

      id = R.id.card_secondary_button;
      MaterialButton cardSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondaryButton == null) {
        break missingId;
      }

      // The cast requires the card layout's root element to be a MaterialCardView.
      return new CardItemBinding((MaterialCardView) rootView, cardImageView, cardTitle, cardText, cardPrimaryButton, cardSecondaryButton);
    }
    // If card_secondary_button is absent, id holds that id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
