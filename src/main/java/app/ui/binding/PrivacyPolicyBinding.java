/*
 * Groups a ConstraintLayout root with a DetailPageToolbar, an OverlayToolbar, a Space and three
 * LinearLayout sections. There is no inflate or bind, so every reference comes from whoever calls
 * the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

/**
 * Views of fragment_privacy_policy; PrivacyPolicyFragment looks them up and builds this binding.
 */
public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailPageToolbar detailToolbar;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final OverlayToolbar overlayToolbar;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final LinearLayout thirdSection;

  /**
   * Each argument is stored as given and nothing here checks for null; the annotations only
   * document that contract.
   */
  public PrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailPageToolbar detailToolbar, @NonNull Space marginSpacer,
      @NonNull OverlayToolbar overlayToolbar, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection, @NonNull LinearLayout thirdSection) {
    this.rootView = rootView;
    this.detailToolbar = detailToolbar;
    this.marginSpacer = marginSpacer;
    this.overlayToolbar = overlayToolbar;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
  }

  /**
   * The override narrows the return type from View to ConstraintLayout, so callers get the root's
   * own type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
