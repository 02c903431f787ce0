/*
 * Inflates the detail_web_page layout and exposes its toolbar, error view, included content,
 * progress bar, web container and WebView around a ConstraintLayout root. inflate searches for
 * each child in a fixed order and wraps the included RelativeLayout in a DoubleRelativeBinding.
 * Once the spacer and the three web views are found, it passes everything to the constructor. Any
 * missing id ends the search and raises a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailWebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DetailPageToolbar toolbar;

  @NonNull
  public final ErrorScreenView errorView;

  @NonNull
  public final DoubleRelativeBinding content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webView;

  public DetailWebPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailPageToolbar toolbar, @NonNull ErrorScreenView errorView,
      @NonNull DoubleRelativeBinding content, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout webContainer, @NonNull WebView webView) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.errorView = errorView;
    this.content = content;
    this.progressBar = progressBar;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DetailWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The root is not attached to parent here, so the caller must add getRoot() to a container
    // itself.
    View root = inflater.inflate(R.layout.detail_web_page, parent, false);
    int id;
    // id is set before each search, so a break leaves it naming the first missing view and skips
    // all later lookups.
    missingId: {
      id = R.id.toolbar;
      DetailPageToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.error_view;
      ErrorScreenView errorView = ViewBindings.findChildViewById(root, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.inc_double_relative;
      View incDoubleRelative = ViewBindings.findChildViewById(root, id);
      if (incDoubleRelative == null) {
        break missingId;
      }
      // The included view is cast to RelativeLayout, so an include whose root has another type
      // throws ClassCastException rather than the missing-view exception.
      RelativeLayout incDoubleRelativeRoot = (RelativeLayout) incDoubleRelative;
      // The same RelativeLayout is passed as both arguments. This binding is built before the
      // spacer lookup, so it is discarded if any later view is missing.
      DoubleRelativeBinding incDoubleRelativeBinding = new DoubleRelativeBinding(incDoubleRelativeRoot, incDoubleRelativeRoot);
      id = R.id.spacerView;
      // The spacer must exist for inflation to succeed, but the binding does not keep it.
      Space spacerView = ViewBindings.findChildViewById(root, id);
      if (spacerView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(root, id);
      if (webContainer == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }
      return new DetailWebPageBinding((ConstraintLayout) root, toolbar, errorView,
          incDoubleRelativeBinding, progressBar, webContainer, webView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
