/*
 * Click handler for ProductOttNetflixFragment that opens the active options screen and ignores the
 * clicked view.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.options.ActiveOptionOttNetflixFragment;

/**
 * Opens ActiveOptionOttNetflixFragment. Unlike most listeners here, it never calls onItemClicked.
 */
public final class OptionsListClickListener implements View.OnClickListener {
    public final ProductOttNetflixFragment screen;

    public OptionsListClickListener(ProductOttNetflixFragment productOttNetflixFragment) {
        this.screen = productOttNetflixFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click creates and shows a new ActiveOptionOttNetflixFragment; no arguments are
        // attached.
        this.screen.getContentManager().showFragment(new ActiveOptionOttNetflixFragment());
    }
}
