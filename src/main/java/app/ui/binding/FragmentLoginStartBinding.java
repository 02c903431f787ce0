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
import com.google.android.material.button.MaterialButton;

public final class FragmentLoginStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final DoubleRelativeBinding loadingLayout;

  @NonNull
  public final MaterialButton businessOverviewButton;

  @NonNull
  public final MaterialButton loginStartButton;

  public FragmentLoginStartBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton, @NonNull DoubleRelativeBinding loadingLayout, @NonNull MaterialButton businessOverviewButton, @NonNull MaterialButton loginStartButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.loadingLayout = loadingLayout;
    this.businessOverviewButton = businessOverviewButton;
    this.loginStartButton = loginStartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentLoginStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      DoubleRelativeBinding loadingLayout = new DoubleRelativeBinding((RelativeLayout) loadingLayoutView, (RelativeLayout) loadingLayoutView);

      id = R.id.business_overview_button;
      MaterialButton businessOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (businessOverviewButton == null) {
        break missingId;
      }

      id = R.id.login_start_button;
      MaterialButton loginStartButton = ViewBindings.findChildViewById(rootView, id);
      if (loginStartButton == null) {
        break missingId;
      }

      return new FragmentLoginStartBinding((ConstraintLayout) rootView, submitButton, loadingLayout, businessOverviewButton, loginStartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
