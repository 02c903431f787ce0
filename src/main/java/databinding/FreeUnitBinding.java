/*
 * Binds the free_unit layout: a ConstraintLayout root holding two TextViews, three ImageViews, a
 * MeinA1CircleProgress and a plain divider View. inflate builds the view tree without attaching
 * it, adds it to parent if asked, and passes it to bind. bind resolves all seven children by id in
 * field order and returns a binding only if every one is found. Otherwise it throws a
 * NullPointerException that carries the resource name of the first missing id. The constructor is
 * private, so bind is the only way to get an instance, and the root is reachable only through
 * getRoot.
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
import at.galvevio.android.meina1.ui.widget.MeinA1CircleProgress;

public final class FreeUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final ImageView favouriteIcon;

  /**
   * The view under list_row_item_progress must be a MeinA1CircleProgress or a subclass; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MeinA1CircleProgress listRowItemProgress;

  @NonNull
  public final ImageView listRowItemProgressIcon;

  @NonNull
  public final ImageView listRowItemUnlimitedIcon;

  /**
   * Typed as plain View, so bind accepts any view class under list_item_dividing_line.
   */
  @NonNull
  public final View listItemDividingLine;

  private FreeUnitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText, @NonNull TextView usageText, @NonNull ImageView favouriteIcon, @NonNull MeinA1CircleProgress listRowItemProgress, @NonNull ImageView listRowItemProgressIcon, @NonNull ImageView listRowItemUnlimitedIcon, @NonNull View listItemDividingLine) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.usageText = usageText;
    this.favouriteIcon = favouriteIcon;
    this.listRowItemProgress = listRowItemProgress;
    this.listRowItemProgressIcon = listRowItemProgressIcon;
    this.listRowItemUnlimitedIcon = listRowItemUnlimitedIcon;
    this.listItemDividingLine = listItemDividingLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.free_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeUnitBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the code after the labeled block can report which view
    // was missing.
    int id;
    missingId: {
      // Lookups run in field order and the first absent id ends the search; if both hint_text and
      // usage_text were missing, only hint_text would be reported.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.usage_text;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.favourite_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.list_row_item_progress;
      MeinA1CircleProgress listRowItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (listRowItemProgress == null) {
        break missingId;
      }

      id = R.id.list_row_item_progress_icon;
      ImageView listRowItemProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (listRowItemProgressIcon == null) {
        break missingId;
      }

      id = R.id.list_row_item_unlimited_icon;
      ImageView listRowItemUnlimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (listRowItemUnlimitedIcon == null) {
        break missingId;
      }

      id = R.id.list_item_dividing_line;
      View listItemDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (listItemDividingLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new FreeUnitBinding((ConstraintLayout) rootView, hintText, usageText, favouriteIcon, listRowItemProgress, listRowItemProgressIcon, listRowItemUnlimitedIcon, listItemDividingLine);
    }
    // The resource name has the full package:type/entry form, so the message shows which id entry
    // was missing, for example one ending in id/hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
