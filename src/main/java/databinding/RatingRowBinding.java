/*
 * Gives typed access to a row whose LinearLayout root holds a text view and a positive and a
 * negative icon. It works only on an existing view, since no inflate is offered. bind searches the
 * three ids in the order text, positive, negative and throws a NullPointerException naming the
 * first one not found, so a built binding always carries all three.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class RatingRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView positiveIcon;

  @NonNull
  public final ImageView negativeIcon;

  public RatingRowBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull ImageView positiveIcon, @NonNull ImageView negativeIcon) {
    this.rootView = rootView;
    this.text = text;
    this.positiveIcon = positiveIcon;
    this.negativeIcon = negativeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path,
    // where id still holds the id of the failed lookup.
    missingId: {
      id = R.id.rating_row_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.rating_row_positive_icon;
      ImageView positiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (positiveIcon == null) {
        break missingId;
      }

      id = R.id.rating_row_negative_icon;
      ImageView negativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (negativeIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails with ClassCastException otherwise.
      return new RatingRowBinding((LinearLayout) rootView, text, positiveIcon, negativeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
