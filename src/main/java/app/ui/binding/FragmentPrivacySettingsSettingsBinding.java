/*
 * Binds the privacy settings layout, which has two required children: a loading wrapper and a
 * nested settings screen. bind looks up privacy_settings_loading first and
 * privacy_settings_abstract_layout second, wraps each, and builds the binding. inflate creates the
 * layout without attaching it and then calls bind on its root.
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

public final class FragmentPrivacySettingsSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from privacy_settings_loading, which is passed twice to DoubleRelativeBinding, so both
   * of its layouts are that one view.
   */
  @NonNull
  public final DoubleRelativeBinding content;

  @NonNull
  public final SettingsScreenBinding privacySettingsAbstractLayout;

  public FragmentPrivacySettingsSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding content, @NonNull SettingsScreenBinding privacySettingsAbstractLayout) {
    this.rootView = rootView;
    this.content = content;
    this.privacySettingsAbstractLayout = privacySettingsAbstractLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_settings_settings, parent, false);
    // Adds the view by hand after a detached inflate, so parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingsSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_settings_loading;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      DoubleRelativeBinding content = new DoubleRelativeBinding((RelativeLayout) contentView, (RelativeLayout) contentView);

      id = R.id.privacy_settings_abstract_layout;
      View privacySettingsAbstractLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsAbstractLayoutView == null) {
        break missingId;
      }
      // The nested root is handed on whole; its own children are resolved inside
      // SettingsScreenBinding.bind.
      SettingsScreenBinding privacySettingsAbstractLayout = SettingsScreenBinding.bind(privacySettingsAbstractLayoutView);

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentPrivacySettingsSettingsBinding((ConstraintLayout) rootView, content, privacySettingsAbstractLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
