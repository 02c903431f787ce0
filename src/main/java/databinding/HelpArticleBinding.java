/*
 * Groups typed references to a ConstraintLayout root plus ten child views: three TextViews, five
 * LinearLayouts, a DetailPageToolbar and a WebView. Unlike the other bindings in this package, it
 * has no inflate or bind method. A caller must find or create every view itself and pass all
 * eleven, root included, to the public constructor. getRoot then returns the root that was passed
 * in.
 */
package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

public final class HelpArticleBinding implements ViewBinding {
  /**
   * Public and final, so callers can reach the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final LinearLayout thumbsUp;

  @NonNull
  public final LinearLayout ratingButtons;

  @NonNull
  public final LinearLayout thumbsDown;

  @NonNull
  public final DetailPageToolbar detailPageToolbar;

  @NonNull
  public final TextView headingMoreArticles;

  @NonNull
  public final LinearLayout relatedArticlesLayout;

  @NonNull
  public final LinearLayout relatedArticlesList;

  @NonNull
  public final WebView articleWebView;

  @NonNull
  public final TextView ratingThanks;

  public HelpArticleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView articleTitle, @NonNull LinearLayout thumbsUp, @NonNull LinearLayout ratingButtons, @NonNull LinearLayout thumbsDown, @NonNull DetailPageToolbar detailPageToolbar, @NonNull TextView headingMoreArticles, @NonNull LinearLayout relatedArticlesLayout, @NonNull LinearLayout relatedArticlesList, @NonNull WebView articleWebView, @NonNull TextView ratingThanks) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.thumbsUp = thumbsUp;
    this.ratingButtons = ratingButtons;
    this.thumbsDown = thumbsDown;
    this.detailPageToolbar = detailPageToolbar;
    this.headingMoreArticles = headingMoreArticles;
    this.relatedArticlesLayout = relatedArticlesLayout;
    this.relatedArticlesList = relatedArticlesList;
    this.articleWebView = articleWebView;
    this.ratingThanks = ratingThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
