/*
 * Maps R.layout.list_item_bullet_point, a LinearLayout row with a text view and a dividing-line
 * view, to fields. inflate builds and optionally attaches the row. bind then resolves text_view
 * and list_item_dividing_line in that order and throws, naming the first missing id, if either is
 * absent.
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

public final class ListItemBulletPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View listItemDividingLine;

  private ListItemBulletPointBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull View listItemDividingLine) {
    this.rootView = rootView;
    this.textView = textView;
    this.listItemDividingLine = listItemDividingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent. The
    // optional addView happens before bind, so the binding is built on the attached tree.
    View root = inflater.inflate(R.layout.list_item_bullet_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBulletPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.list_item_dividing_line;
      // The dividing line is held only as a plain View, so any view type with this id satisfies
      // the lookup.
      View listItemDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (listItemDividingLine == null) {
        break missingId;
      }

      return new ListItemBulletPointBinding((LinearLayout) rootView, textView, listItemDividingLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
