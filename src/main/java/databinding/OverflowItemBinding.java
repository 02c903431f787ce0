/*
 * Holds typed references to the views of the overflow_item layout, a LinearLayout row with two
 * images and three texts. inflate builds the row from R.layout.overflow_item without attaching it,
 * adds it to parent when asked, and hands the root to bind. bind looks up each required child by
 * id in a fixed order and either returns a binding holding all five or throws on the first one
 * that is absent. Every field is final and set once, so a binding stays tied to the one view tree
 * it was built from.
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

public final class OverflowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public OverflowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevron,
      @NonNull ImageView dragHandle, @NonNull TextView number, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dragHandle = dragHandle;
    this.number = number;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root as the row
    // itself, not parent, so bind can cast it to LinearLayout; parent is still passed so the row
    // gets layout params from it.
    View root = inflater.inflate(R.layout.overflow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverflowItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // still holding the id that was being searched.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new OverflowItemBinding((LinearLayout) rootView, chevron, dragHandle, number, subtitle,
          title);
    }
    // Example: if chevron and drag_handle are found but number is not, id equals R.id.number here
    // and the message ends with that id's full resource name; subtitle and title are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
