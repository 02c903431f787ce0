/*
 * The root of R.layout.item_section_whitespace is itself a Space, so there are no children to look
 * up: inflate creates the view and bind only checks and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.R;

public final class ItemSectionWhitespaceBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ItemSectionWhitespaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionWhitespaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_whitespace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionWhitespaceBinding bind(@NonNull View rootView) {
    // Null is rejected with a message naming the parameter. A root that is not a Space fails
    // instead with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSectionWhitespaceBinding((Space) rootView);
  }
}
