/*
 * Wraps a layout whose only exposed view is its LinearLayout root. inflate builds it from
 * overlay_simple_fragment, and bind checks and casts the root without looking up any children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.R;

public final class OverlaySimpleFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public OverlaySimpleFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlaySimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it is attached below when asked.
    View root = inflater.inflate(R.layout.overlay_simple_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlaySimpleFragmentBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no children to look up. Without it a null root would
    // pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new OverlaySimpleFragmentBinding((LinearLayout) rootView);
  }
}
