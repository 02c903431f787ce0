/*
 * Collects the views of a screen whose root is a CoordinatorLayout: an app bar with a collapsing
 * toolbar, a header progress bar, a card RecyclerView with a page indicator, category and content
 * containers, and a nested scroll view. bind is the only way to build it from a view. It looks up
 * thirteen ids in a fixed order, wraps two of the found views in their own binding classes, and
 * throws on the first id not found. header wraps the view with id support_header, and
 * toolbarLayout comes from SupportToolbarLayoutBinding.bind, which does its own lookups and can
 * throw its own missing-view exception.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.RelativeRootBinding;
import at.galvevio.android.meina1.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rd.PageIndicatorView;

public final class SupportBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds a binding object, not a view; bind builds it from the view with id support_header.
   */
  @NonNull
  public final RelativeRootBinding header;
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ProgressBar supportHeaderProgress;

  @NonNull
  public final RecyclerView supportCards;

  @NonNull
  public final PageIndicatorView supportCardIndicator;

  @NonNull
  public final LinearLayout categories;
  @NonNull
  public final FrameLayout cardsContainer;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final LinearLayout contentLayout;
  /**
   * Also a binding, made by SupportToolbarLayoutBinding.bind from the view with id
   * support_toolbar_layout; that class does not implement ViewBinding, so it has no getRoot and
   * its root is reached through its rootView field.
   */
  @NonNull
  public final SupportToolbarLayoutBinding toolbarLayout;

  /**
   * Parameter order differs from field declaration order: appBar comes after categories here, so
   * positional arguments must follow this list.
   */
  public SupportBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeRootBinding header, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView backgroundImage, @NonNull LinearLayout searchContainer, @NonNull ProgressBar supportHeaderProgress, @NonNull RecyclerView supportCards, @NonNull PageIndicatorView supportCardIndicator, @NonNull LinearLayout categories, @NonNull AppBarLayout appBar, @NonNull FrameLayout cardsContainer, @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull SupportToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.header = header;
    this.collapsingToolbar = collapsingToolbar;
    this.backgroundImage = backgroundImage;
    this.searchContainer = searchContainer;
    this.supportHeaderProgress = supportHeaderProgress;
    this.supportCards = supportCards;
    this.supportCardIndicator = supportCardIndicator;
    this.categories = categories;
    this.appBar = appBar;
    this.cardsContainer = cardsContainer;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.support_header;
      // Found as a plain View because it is wrapped afterwards rather than stored directly.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is cast to RelativeLayout before wrapping; a support_header of any other type
      // throws ClassCastException here instead of the missing-view exception.
      RelativeRootBinding header = new RelativeRootBinding((RelativeLayout) headerView);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.support_header_progress;
      ProgressBar supportHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportHeaderProgress == null) {
        break missingId;
      }

      id = R.id.support_cards;
      RecyclerView supportCards = ViewBindings.findChildViewById(rootView, id);
      if (supportCards == null) {
        break missingId;
      }

      id = R.id.support_card_indicator;
      PageIndicatorView supportCardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (supportCardIndicator == null) {
        break missingId;
      }

      id = R.id.categories;
      LinearLayout categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cards_container;
      FrameLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.support_toolbar_layout;
      // Looked up as a plain View and handed to the nested binding, which searches for its own
      // children under it.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // A failure inside this call propagates unchanged: it reports support_toolbar_icon or
      // support_toolbar_title, not an id of this layout, and skips the error path at the end of
      // bind.
      SupportToolbarLayoutBinding toolbarLayout = SupportToolbarLayoutBinding.bind(toolbarLayoutView);

      return new SupportBinding((CoordinatorLayout) rootView, header, collapsingToolbar, backgroundImage, searchContainer, supportHeaderProgress, supportCards, supportCardIndicator, categories, appBar, cardsContainer, scrollView, contentLayout, toolbarLayout);
    }
    // Reached only from a break; id names the first of the thirteen lookups that returned null,
    // for example R.id.app_bar when every view up to categories was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
