/*
 * Wraps the row_freeunit_card layout, a LinearLayout with no child views bound by id. inflate
 * creates it detached, adds it to parent on request and passes it to bind, which only checks for
 * null and casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.R;

public final class RowFreeunitCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RowFreeunitCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFreeunitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_freeunit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFreeunitCardBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this null check is the only validation here and its message
    // is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RowFreeunitCardBinding((LinearLayout) rootView);
  }
}
