/*
 * Holds the views of an SDK detail page under a ConstraintLayout root: two toolbars, a spacer, a
 * nested data-section binding, a list container, four TextViews and two TypefaceLinkViews. With
 * only a constructor and getRoot, the caller finds each view and passes them in the parameter
 * order below.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

/**
 * Views of fragment_privacy_sdk; PrivacySdkDetailFragment looks them up and builds this binding.
 */
public final class PrivacySdkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailPageToolbar detailToolbar;

  /**
   * A nested binding rather than a view, so the data section's own views are reached through it.
   */
  @NonNull
  public final DoubleRelativeBinding dataSection;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final OverlayToolbar overlayToolbar;

  /**
   * A LinearLayout container, kept apart from the text fields beside it.
   */
  @NonNull
  public final LinearLayout privacySettingsSdkDataList;

  @NonNull
  public final TypefaceLinkView privacySettingsSdkDataText;

  @NonNull
  public final TextView privacySettingsSdkDataTitle;

  @NonNull
  public final TextView privacySettingsSdkDurationText;

  @NonNull
  public final TextView privacySettingsSdkDurationTitle;

  @NonNull
  public final TextView privacySettingsSdkPurposeText;

  @NonNull
  public final TypefaceLinkView privacySettingsSdkSourcesText;

  /**
   * The twelve parameters are positional, and several share the TextView or TypefaceLinkView type.
   * Swapping the duration title and duration text, for example, still compiles but shows each text
   * in the other's place.
   */
  public PrivacySdkBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailPageToolbar detailToolbar, @NonNull DoubleRelativeBinding dataSection,
      @NonNull Space marginSpacer, @NonNull OverlayToolbar overlayToolbar,
      @NonNull LinearLayout privacySettingsSdkDataList,
      @NonNull TypefaceLinkView privacySettingsSdkDataText,
      @NonNull TextView privacySettingsSdkDataTitle,
      @NonNull TextView privacySettingsSdkDurationText,
      @NonNull TextView privacySettingsSdkDurationTitle,
      @NonNull TextView privacySettingsSdkPurposeText,
      @NonNull TypefaceLinkView privacySettingsSdkSourcesText) {
    this.rootView = rootView;
    this.detailToolbar = detailToolbar;
    this.dataSection = dataSection;
    this.marginSpacer = marginSpacer;
    this.overlayToolbar = overlayToolbar;
    this.privacySettingsSdkDataList = privacySettingsSdkDataList;
    this.privacySettingsSdkDataText = privacySettingsSdkDataText;
    this.privacySettingsSdkDataTitle = privacySettingsSdkDataTitle;
    this.privacySettingsSdkDurationText = privacySettingsSdkDurationText;
    this.privacySettingsSdkDurationTitle = privacySettingsSdkDurationTitle;
    this.privacySettingsSdkPurposeText = privacySettingsSdkPurposeText;
    this.privacySettingsSdkSourcesText = privacySettingsSdkSourcesText;
  }

  /**
   * Returns the stored root narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
