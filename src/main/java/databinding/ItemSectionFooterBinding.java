/*
 * Binds the item_section_footer layout: a LinearLayout root with four TextViews found under
 * price_headline, price_text, price_value and price_duration. inflate builds the layout detached,
 * attaches it if asked, and passes it to bind. bind resolves the four views in that order and
 * throws a NullPointerException naming the first missing id. The constructor is public, so a
 * binding can also be built directly from existing views.
 */
package databinding;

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

public final class ItemSectionFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names drop the price_ prefix of their ids: headline is price_headline, text is
   * price_text, price is price_value and duration is price_duration.
   */
  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView duration;

  public ItemSectionFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView headline, @NonNull TextView text, @NonNull TextView price, @NonNull TextView duration) {
    this.rootView = rootView;
    this.headline = headline;
    this.text = text;
    this.price = price;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_section_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionFooterBinding bind(@NonNull View rootView) {
    // Holds the id being searched; on a break it identifies the missing view, for example
    // R.id.price_value when only that view is absent.
    int id;
    missingId: {
      id = R.id.price_headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ItemSectionFooterBinding((LinearLayout) rootView, headline, text, price, duration);
    }
    // The full resource name goes into the message so the missing price view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
