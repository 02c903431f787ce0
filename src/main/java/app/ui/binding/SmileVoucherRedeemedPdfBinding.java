/*
 * Holds final references to a ConstraintLayout root, a save button, a description text view and an
 * overlay toolbar. Only the constructor and getRoot exist here, so callers supply the views.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class SmileVoucherRedeemedPdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextView description;

  @NonNull
  public final OverlayToolbar toolbar;

  /**
   * Stores the views as passed, with no null or type checks.
   */
  public SmileVoucherRedeemedPdfBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSave, @NonNull TextView description, @NonNull OverlayToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.description = description;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
