/*
 * Wraps the row layout R.layout.item_section_type, whose root must be a LinearLayout, and exposes
 * its text and icon views as fields. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id and either returns a finished binding or throws, naming the first id
 * it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  private ItemSectionTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params for the
    // root. When attachment is asked for, addView does it before the children are bound.
    View root = inflater.inflate(R.layout.item_section_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the failing view. For example, a
    // layout with the text but no icon ends with id set to card_category_icon.
    missingId: {
      id = R.id.card_category_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.card_category_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemSectionTypeBinding((LinearLayout) rootView, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
