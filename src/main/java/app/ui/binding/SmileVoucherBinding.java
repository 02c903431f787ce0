/*
 * Gives typed access to the smile_voucher layout: an error screen, a nested binding over the
 * regular_ui content, and an overlay toolbar under a ConstraintLayout root. The three-argument
 * inflate builds the tree, optionally attaches it, and passes it to bind. bind checks three ids in
 * order and throws for the first one it cannot find.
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
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class SmileVoucherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorScreenView errorView;

  /**
   * Wraps the view with id regular_ui; bind builds it from that view.
   */
  @NonNull
  public final RelativeRootBinding progressLayout;

  @NonNull
  public final OverlayToolbar rootToolbar;

  public SmileVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorScreenView errorView, @NonNull RelativeRootBinding progressLayout, @NonNull OverlayToolbar rootToolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressLayout = progressLayout;
    this.rootToolbar = rootToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SmileVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.smile_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileVoucherBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception after the block can name it. For example, if
    // only root_toolbar is absent, both earlier lookups succeed and the message names
    // root_toolbar.
    missingId: {
      id = R.id.error_view;
      ErrorScreenView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.regular_ui;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      // Casts to RelativeLayout; a regular_ui view of another type throws ClassCastException
      // before root_toolbar is checked.
      RelativeRootBinding progressLayout = new RelativeRootBinding((RelativeLayout) progressLayoutView);

      id = R.id.root_toolbar;
      OverlayToolbar rootToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rootToolbar == null) {
        break missingId;
      }

      return new SmileVoucherBinding((ConstraintLayout) rootView, errorView, progressLayout, rootToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
