/*
 * Ties R.layout.activity_warning_overview's views to final fields under a RelativeLayout root. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * it to bind. bind resolves the toolbar, title, link, ULL text and web view in that order, and
 * only then builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.ArrowTextView;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_warning_overview: the overlay toolbar, the warning's title, its
 * link, the close text and the web view with the message.
 */
public final class ActivityWarningOverviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final OverlayToolbar toolbar;

  @NonNull
  public final TextView warningOverviewMessageTitle;

  @NonNull
  public final ArrowTextView warningLink;

  @NonNull
  public final TextView warningOverviewMessageULL;

  @NonNull
  public final WebView activityWarningOverviewWebview;

  /**
   * Keeps the views exactly as passed, in field order, with no null checks here.
   */
  public ActivityWarningOverviewBinding(@NonNull RelativeLayout rootView, @NonNull OverlayToolbar toolbar,
      @NonNull TextView warningOverviewMessageTitle, @NonNull ArrowTextView warningLink,
      @NonNull TextView warningOverviewMessageULL,
      @NonNull WebView activityWarningOverviewWebview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.warningOverviewMessageTitle = warningOverviewMessageTitle;
    this.warningLink = warningLink;
    this.warningOverviewMessageULL = warningOverviewMessageULL;
    this.activityWarningOverviewWebview = activityWarningOverviewWebview;
  }

  /**
   * Declared to return View although rootView is a RelativeLayout; callers that need
   * RelativeLayout methods read the field instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. With attachToParent true it must be non-null,
    // since addView is called on it without a check.
    View root = inflater.inflate(R.layout.activity_warning_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first view missing from the layout throws with its resource name.
   */
  @NonNull
  public static ActivityWarningOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break carries the failing id to the message below.
    // The order of the checks decides which view is reported when several are missing.
    missingId: {
      id = R.id.toolbar;
      OverlayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.warning_overview_message_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.warning_link;
      ArrowTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }
      id = R.id.warning_overview_message_ULL;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.activity_warning_overview_webview;
      // A view under this id that is not a WebView throws ClassCastException on assignment rather
      // than reaching the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // The root must be a RelativeLayout, else this cast throws ClassCastException.
      return new ActivityWarningOverviewBinding((RelativeLayout) rootView, toolbar, title, link, close,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
