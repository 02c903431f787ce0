/*
 * Binds the item_section_title layout: a ConstraintLayout root with two TextViews and an
 * ImageView. inflate builds the layout detached, attaches it if asked, and passes it to bind. bind
 * finds card_headline, card_headline_status and card_headline_icon in that order and throws a
 * NullPointerException naming the first id it cannot find. These are the same three ids and field
 * names as the start of ItemSectionListBinding, so code that fills a headline can work with views
 * from either binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.card_headline.
   */
  @NonNull
  public final TextView cardHeadline;

  @NonNull
  public final TextView cardHeadlineStatus;

  @NonNull
  public final ImageView cardHeadlineIcon;

  private ItemSectionTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardHeadline, @NonNull TextView cardHeadlineStatus, @NonNull ImageView cardHeadlineIcon) {
    this.rootView = rootView;
    this.cardHeadline = cardHeadline;
    this.cardHeadlineStatus = cardHeadlineStatus;
    this.cardHeadlineIcon = cardHeadlineIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; with attachToParent true, it must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionTitleBinding bind(@NonNull View rootView) {
    // id follows the current lookup, so a missing card_headline_status leaves it at
    // R.id.card_headline_status for the message below.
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSectionTitleBinding((ConstraintLayout) rootView, cardHeadline, cardHeadlineStatus, cardHeadlineIcon);
    }
    // Runs only after a break and reports the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
