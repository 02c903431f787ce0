/*
 * Binds the offer_banner_item layout, a ConstraintLayout with three TextViews for title,
 * description and text. inflate inflates against the parent, optionally attaches the view, and
 * passes the root to bind. bind finds the three children by id in that order and either returns
 * the binding or throws NullPointerException with the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class OfferBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView text;

  public OfferBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextView text) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the view is added only by the explicit addView below. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.offer_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offer_banner_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.offer_banner_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.offer_banner_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new OfferBannerItemBinding((ConstraintLayout) rootView, title, description, text);
    }
    // Example: if title and description are found but offer_banner_text is missing, the third
    // lookup breaks and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
