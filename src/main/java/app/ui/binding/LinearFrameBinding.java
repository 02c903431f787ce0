/*
 * Inflates the multiring_ring_mode_dialog layout and wraps its LinearLayout root; getRoot returns
 * it typed as LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.R;

public final class LinearFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearFrameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    // The cast throws ClassCastException if the root is another type.
    View root = inflater.inflate(R.layout.multiring_ring_mode_dialog, null, false);
    return new LinearFrameBinding((LinearLayout) root);
  }
}
