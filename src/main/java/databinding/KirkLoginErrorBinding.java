/*
 * Ties R.layout.kirk_login_error, a ConstraintLayout root holding a content LinearLayout, an
 * ErrorScreenView and a retry button, to typed fields. inflate creates the tree, optionally adds
 * it to the parent, then calls bind. bind looks up the three children in order and either builds
 * the binding or throws for the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;

public final class KirkLoginErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ErrorScreenView errorScreen;

  @NonNull
  public final Button retryButton;

  public KirkLoginErrorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content, @NonNull ErrorScreenView errorScreen, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.content = content;
    this.errorScreen = errorScreen;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KirkLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kirk_login_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KirkLoginErrorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order (content, error screen, retry button) and stop at the first
    // miss. With only the button absent, id ends as retry_button.
    missingId: {
      id = R.id.kirk_login_error_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.kirk_login_error_screen;
      ErrorScreenView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new KirkLoginErrorBinding((ConstraintLayout) rootView, content, errorScreen, retryButton);
    }
    // getResourceName turns the numeric id into a readable name for the message. The
    // NullPointerException reports a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
