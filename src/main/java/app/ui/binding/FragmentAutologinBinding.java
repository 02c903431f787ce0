/*
 * Binds the fragment_autologin layout, a ConstraintLayout root holding a loading overlay, a
 * SwitchListRowView row and an info text. inflate builds the tree and defers to bind. bind
 * resolves each child by id in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DoubleRelativeBinding;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.SwitchListRowView;

public final class FragmentAutologinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding loadingOverlay;

  @NonNull
  public final SwitchListRowView autologinRow;

  @NonNull
  public final TextView infoText;

  public FragmentAutologinBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding loadingOverlay, @NonNull SwitchListRowView autologinRow, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.autologinRow = autologinRow;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params here; attaching happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_autologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutologinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autologin_loading_overlay;
      // Looked up as a plain View because it is wrapped in a DoubleRelativeBinding rather than
      // stored as a widget.
      View loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayView == null) {
        break missingId;
      }
      // Both constructor arguments are the same view; the cast throws ClassCastException if the
      // overlay's root is not a RelativeLayout.
      DoubleRelativeBinding loadingOverlay = new DoubleRelativeBinding((RelativeLayout) loadingOverlayView, (RelativeLayout) loadingOverlayView);

      id = R.id.autologin_row;
      SwitchListRowView autologinRow = ViewBindings.findChildViewById(rootView, id);
      if (autologinRow == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new FragmentAutologinBinding((ConstraintLayout) rootView, loadingOverlay, autologinRow, infoText);
    }
    // Reached only through a break, when id holds the first id not found; the ids after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
