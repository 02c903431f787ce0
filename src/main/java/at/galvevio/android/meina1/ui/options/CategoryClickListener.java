/*
 * Opens the available fixed options screen for the category of an active fixed options fragment
 * when a view is clicked, and then reads the fragment's analytics helper and category.
 */
package at.galvevio.android.meina1.ui.options;

import android.view.View;

import analytics2.AnalyticsHelper;
import app.tariff.BundleUtils;

import kotlin.TuplesKt;

public final class CategoryClickListener implements View.OnClickListener {
  public final ActiveOptionsFixedFragment optionsHandler;

  public CategoryClickListener(ActiveOptionsFixedFragment activeOptionsFixedFragment) {
    this.optionsHandler = activeOptionsFixedFragment;
  }

  @Override
  public final void onClick(View view) {
    AvailableOptionsFixedFragment fragment = new AvailableOptionsFixedFragment();
    // Arguments are attached before the fragment is handed to the content manager, carrying the
    // current category under OPTION_CATEGORY_ARG.
    fragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("OPTION_CATEGORY_ARG", this.optionsHandler.getCategory())));
    this.optionsHandler.getContentManager().addFragment(fragment);
    AnalyticsHelper analytics = this.optionsHandler.getAnalytics();
    // A null category would throw NullPointerException here, after the new fragment has already
    // been added.
    this.optionsHandler.getCategory().toString();
  }
}
