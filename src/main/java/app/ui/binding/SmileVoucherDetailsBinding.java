/*
 * Holds final references to a ConstraintLayout root with a primary button, description, content
 * and title text views, and an overlay toolbar. Only the constructor and getRoot exist here, so
 * instances are built from views the caller has already found.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class SmileVoucherDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final OverlayToolbar toolbar;

  /**
   * Nothing is checked here; callers must pass non-null views in the declared order.
   */
  public SmileVoucherDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton, @NonNull TextView description, @NonNull TextView content, @NonNull TextView title, @NonNull OverlayToolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.description = description;
    this.content = content;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
