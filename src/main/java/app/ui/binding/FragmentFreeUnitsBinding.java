/*
 * Binds an already inflated tree: a ConstraintLayout root holding a RelativeLayout loading section
 * wrapped in DoubleRelativeBinding, a LinearLayout for list content, and a button. bind is the
 * only factory; it looks up the three children in order and throws, naming the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class FragmentFreeUnitsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding doubleLayout;

  /**
   * Typed through an unchecked generic lookup, so a view under list_content that is not a
   * LinearLayout throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout listContent;

  @NonNull
  public final Button overlayButton;

  public FragmentFreeUnitsBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleLayout, @NonNull LinearLayout listContent, @NonNull Button overlayButton) {
    this.rootView = rootView;
    this.doubleLayout = doubleLayout;
    this.listContent = listContent;
    this.overlayButton = overlayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeUnitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.free_units_loading;
      // Fetched as a View, then cast to RelativeLayout and passed twice to the wrapper; a view of
      // another type throws ClassCastException.
      View doubleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (doubleLayoutView == null) {
        break missingId;
      }
      DoubleRelativeBinding doubleLayout = new DoubleRelativeBinding((RelativeLayout) doubleLayoutView, (RelativeLayout) doubleLayoutView);

      id = R.id.list_content;
      LinearLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      Button overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      return new FragmentFreeUnitsBinding((ConstraintLayout) rootView, doubleLayout, listContent, overlayButton);
    }
    // Example: with list_content missing, id is R.id.list_content, overlay_button is never looked
    // up, and the message names list_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
