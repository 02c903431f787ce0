package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class PrivacySettingsSdkNetperformBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailPageToolbar detailToolbar;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final OverlayToolbar overlayToolbar;

  @NonNull
  public final View toolbarSupport;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  public PrivacySettingsSdkNetperformBinding(@NonNull ConstraintLayout rootView, @NonNull DetailPageToolbar detailToolbar, @NonNull Space marginSpacer, @NonNull OverlayToolbar overlayToolbar, @NonNull View toolbarSupport, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3) {
    this.rootView = rootView;
    this.detailToolbar = detailToolbar;
    this.marginSpacer = marginSpacer;
    this.overlayToolbar = overlayToolbar;
    this.toolbarSupport = toolbarSupport;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsSdkNetperformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_settings_sdk_netperform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsSdkNetperformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_toolbar;
      DetailPageToolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.margin_spacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.overlay_toolbar;
      OverlayToolbar overlayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_support;
      View toolbarSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupport == null) {
        break missingId;
      }

      id = R.id.netperform_layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.netperform_layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.netperform_layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      return new PrivacySettingsSdkNetperformBinding((ConstraintLayout) rootView, detailToolbar, marginSpacer, overlayToolbar, toolbarSupport, layout1, layout2, layout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
