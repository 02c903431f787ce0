/*
 * Binds R.layout.activity_help under a ConstraintLayout root: the detail page toolbar, an included
 * relative container, the help article ListView, the footer and the no-results text. Both inflate
 * overloads end in bind. bind resolves the children in that order and stops with a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailPageToolbar toolbar;

  @NonNull
  public final DoubleRelativeBinding relativeContainer;

  @NonNull
  public final ListView helpArticleGroup;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView noResults;

  public ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull DetailPageToolbar toolbar, @NonNull DoubleRelativeBinding relativeContainer, @NonNull ListView helpArticleGroup, @NonNull LinearLayout footer, @NonNull TextView noResults) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.relativeContainer = relativeContainer;
    this.helpArticleGroup = helpArticleGroup;
    this.footer = footer;
    this.noResults = noResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      DetailPageToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.relative_container;
      View relativeContainerView = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainerView == null) {
        break missingId;
      }
      // The same found view is passed as both constructor arguments, so the view under
      // relative_container must be a RelativeLayout or this cast throws ClassCastException.
      DoubleRelativeBinding relativeContainer = new DoubleRelativeBinding((RelativeLayout) relativeContainerView, (RelativeLayout) relativeContainerView);

      id = R.id.help_article_group;
      ListView helpArticleGroup = ViewBindings.findChildViewById(rootView, id);
      if (helpArticleGroup == null) {
        break missingId;
      }

      // The field footer is filled from the id help_footer; the names differ, so look for
      // help_footer, not footer, in the layout.
      id = R.id.help_footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top view must be one.
      return new ActivityHelpBinding((ConstraintLayout) rootView, toolbar, relativeContainer, helpArticleGroup, footer, noResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
