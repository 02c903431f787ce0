/*
 * Covers R.layout.overflow, a LinearLayout holding a RecyclerView and an OverlayActionView.
 * inflate builds the tree, optionally adds it to the parent and calls bind. bind resolves
 * recycler_view and then overlay_action, building the binding only when both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;

public final class OverflowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OverlayActionView overlayAction;

  public OverflowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull OverlayActionView overlayAction) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.overlayAction = overlayAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverflowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // A missing RecyclerView stops bind at once, so the overlay action is not searched and the
      // message names recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.overlay_action;
      OverlayActionView overlayAction = ViewBindings.findChildViewById(rootView, id);
      // Reaching this check means the RecyclerView was found, so a miss here reports
      // overlay_action.
      if (overlayAction == null) {
        break missingId;
      }

      return new OverflowBinding((LinearLayout) rootView, recyclerView, overlayAction);
    }
    // The message joins a fixed prefix with the resource name, as in Missing required view with
    // ID: followed by a name ending in id/overlay_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
