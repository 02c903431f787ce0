/*
 * Binds the fragment_smile_info layout, whose only exposed view is its LinearLayout root. inflate
 * builds the tree and hands it to bind, which wraps the root without looking up any children.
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

public final class FragmentSmileInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentSmileInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only on request; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_smile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmileInfoBinding bind(@NonNull View rootView) {
    // No child lookup runs that could fail first, so this is the only check on the root. Without
    // it, a null root would pass the cast without error and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSmileInfoBinding((LinearLayout) rootView);
  }
}
