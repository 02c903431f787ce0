/*
 * Ties together a ConstraintLayout screen holding a progress-checkmark view, a content
 * FrameLayout, an error screen and an included form that has its own binding. inflate creates the
 * tree and calls bind. bind resolves the four children and passes the form view on to
 * LayoutLoadingStartBinding.bind, so the form's inner views are reached through the form field
 * rather than directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.ProgressCheckmarkView;
import databinding.LayoutLoadingStartBinding;

public final class KirkOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressCheckmarkView progress;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ErrorScreenView errorScreen;

  @NonNull
  public final LayoutLoadingStartBinding form;

  public KirkOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressCheckmarkView progress, @NonNull FrameLayout contentLayout, @NonNull ErrorScreenView errorScreen, @NonNull LayoutLoadingStartBinding form) {
    this.rootView = rootView;
    this.progress = progress;
    this.contentLayout = contentLayout;
    this.errorScreen = errorScreen;
    this.form = form;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KirkOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: with no parent, there are no container layout
    // params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KirkOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the screen's own root; attaching, if requested, happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.kirk_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KirkOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressCheckmarkView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.error_screen;
      ErrorScreenView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.form;
      // Kept as a plain View because only the nested binding below needs its concrete type.
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      // The nested bind runs only after the form view is found. If it throws, the exception passes
      // straight through and no KirkOnboardingBinding is created.
      LayoutLoadingStartBinding binding_form = LayoutLoadingStartBinding.bind(form);

      return new KirkOnboardingBinding((ConstraintLayout) rootView, progress, contentLayout, errorScreen, binding_form);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
