package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

public final class HelpArticleBinding implements ViewBinding {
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

  @NonNull
  public static HelpArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static HelpArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_article_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.thumbs_up;
      LinearLayout thumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUp == null) {
        break missingId;
      }

      id = R.id.rating_buttons;
      LinearLayout ratingButtons = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtons == null) {
        break missingId;
      }

      id = R.id.thumbs_down;
      LinearLayout thumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbsDown == null) {
        break missingId;
      }

      id = R.id.detail_page_toolbar;
      DetailPageToolbar detailPageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailPageToolbar == null) {
        break missingId;
      }

      id = R.id.heading_more_articles;
      TextView headingMoreArticles = ViewBindings.findChildViewById(rootView, id);
      if (headingMoreArticles == null) {
        break missingId;
      }

      id = R.id.related_articles_layout;
      LinearLayout relatedArticlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticlesLayout == null) {
        break missingId;
      }

      id = R.id.related_articles_list;
      LinearLayout relatedArticlesList = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticlesList == null) {
        break missingId;
      }

      id = R.id.article_web_view;
      WebView articleWebView = ViewBindings.findChildViewById(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.rating_thanks;
      TextView ratingThanks = ViewBindings.findChildViewById(rootView, id);
      if (ratingThanks == null) {
        break missingId;
      }

      return new HelpArticleBinding((ConstraintLayout) rootView, articleTitle, thumbsUp, ratingButtons, thumbsDown, detailPageToolbar, headingMoreArticles, relatedArticlesLayout, relatedArticlesList, articleWebView, ratingThanks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
