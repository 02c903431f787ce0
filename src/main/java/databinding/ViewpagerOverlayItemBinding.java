/*
 * Holds a ConstraintLayout root with one button and four text views (bodyView, longestBodyView,
 * captionView, longestCaptionView) as public final fields set once by the constructor; getRoot
 * hands the root to ViewBinding users.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewpagerOverlayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button overlayButton;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView longestBodyView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView longestCaptionView;

  /**
   * Views are stored as given; the constructor does no lookup, so callers pass views already found
   * in the root.
   */
  public ViewpagerOverlayItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button overlayButton, @NonNull TextView bodyView, @NonNull TextView longestBodyView, @NonNull TextView captionView, @NonNull TextView longestCaptionView) {
    this.rootView = rootView;
    this.overlayButton = overlayButton;
    this.bodyView = bodyView;
    this.longestBodyView = longestBodyView;
    this.captionView = captionView;
    this.longestCaptionView = longestCaptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
