/*
 * Click handler for ProductOttNetflixFragment that opens whatever fragment the screen builds with
 * createTariffFragment, then reports the tapped row back to the screen.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ContentNavClickListener implements View.OnClickListener {
    public final ProductOttNetflixFragment screen;

    public ContentNavClickListener(ProductOttNetflixFragment productOttNetflixFragment) {
        this.screen = productOttNetflixFragment;
    }

    @Override
    public final void onClick(View view) {
        // The destination comes from the screen itself, so this listener does not decide which
        // fragment opens.
        this.screen.getContentManager().showFragment(this.screen.createTariffFragment());
        ProductOttNetflixFragment productOttNetflixFragment = this.screen;
        // Navigation runs first; a view that is not a ListItemView is reported as null.
        productOttNetflixFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
