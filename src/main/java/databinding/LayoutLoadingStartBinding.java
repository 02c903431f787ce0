/*
 * Wraps an existing RelativeLayout root with no child views to resolve. There is no inflate, so
 * callers must pass a view they created themselves to bind.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutLoadingStartBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingStartBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout passes this check but fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutLoadingStartBinding((RelativeLayout) rootView);
  }
}
