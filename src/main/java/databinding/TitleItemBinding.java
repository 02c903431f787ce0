/*
 * Wraps an existing view whose ConstraintLayout root holds a title text, a subtitle text and a
 * select icon. There is no inflate method, so callers must inflate the layout themselves and pass
 * the root to bind, which checks the ids title_text, sub_title and select_icon in that order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class TitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView selectIcon;

  public TitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subTitle, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subTitle = subTitle;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means a child was not found; id then names it for the exception
    // after the block.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new TitleItemBinding((ConstraintLayout) rootView, titleText, subTitle, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
