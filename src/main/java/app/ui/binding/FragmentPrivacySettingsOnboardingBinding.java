/*
 * Binds the privacy settings onboarding layout to typed fields: a toolbar, a loading wrapper, a
 * nested settings screen binding and an overlay action view. inflate creates the layout detached
 * and passes its root to bind. bind resolves the four children in order and stops at the first
 * absent one with a NullPointerException naming its id. The nested settings screen is bound by
 * handing its root view to SettingsScreenBinding.bind, so its own children are resolved there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class FragmentPrivacySettingsOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OverlayToolbar toolbar;

  @NonNull
  public final DoubleRelativeBinding doubleLayout;

  /**
   * A binding rather than a view; the nested screen's views are reached through this field's own
   * members.
   */
  @NonNull
  public final SettingsScreenBinding privacySettingsAbstractLayout;

  @NonNull
  public final OverlayActionView overlayAction;

  public FragmentPrivacySettingsOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull OverlayToolbar toolbar, @NonNull DoubleRelativeBinding doubleLayout, @NonNull SettingsScreenBinding privacySettingsAbstractLayout, @NonNull OverlayActionView overlayAction) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.doubleLayout = doubleLayout;
    this.privacySettingsAbstractLayout = privacySettingsAbstractLayout;
    this.overlayAction = overlayAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind later casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_privacy_settings_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingsOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      OverlayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.privacy_onboarding_loading;
      View doubleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (doubleLayoutView == null) {
        break missingId;
      }
      // privacy_onboarding_loading must be a RelativeLayout. The same view fills both wrapper
      // slots.
      DoubleRelativeBinding doubleLayout = new DoubleRelativeBinding((RelativeLayout) doubleLayoutView, (RelativeLayout) doubleLayoutView);

      id = R.id.privacy_settings_abstract_layout;
      View privacySettingsAbstractLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsAbstractLayoutView == null) {
        break missingId;
      }
      // Called before overlay_action is looked up, so any failure inside the nested bind surfaces
      // before that last check.
      SettingsScreenBinding privacySettingsAbstractLayout = SettingsScreenBinding.bind(privacySettingsAbstractLayoutView);

      id = R.id.overlay_action;
      OverlayActionView overlayAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayAction == null) {
        break missingId;
      }

      return new FragmentPrivacySettingsOnboardingBinding((ConstraintLayout) rootView, toolbar, doubleLayout, privacySettingsAbstractLayout, overlayAction);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
