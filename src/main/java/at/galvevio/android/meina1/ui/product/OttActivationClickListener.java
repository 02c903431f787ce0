/*
 * Click handler for ProductOttNetflixFragment that opens NetflixAvailabilityFragment. Before
 * showing it, the handler sets the fragment's isActivated flag from the screen's current
 * ottProduct.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel;
import at.galvevio.android.meina1.ui.ott.NetflixAvailabilityFragment;

public final class OttActivationClickListener implements View.OnClickListener {
    public final ProductOttNetflixFragment screen;

    public OttActivationClickListener(ProductOttNetflixFragment productOttNetflixFragment) {
        this.screen = productOttNetflixFragment;
    }

    @Override
    public final void onClick(View view) {
        NetflixAvailabilityFragment netflixAvailabilityFragment = new NetflixAvailabilityFragment();
        ProductOttNetflixFragment productOttNetflixFragment = this.screen;
        OttProductModel ottProductModel = productOttNetflixFragment.ottProduct;
        // ottProduct is read at click time. When it or its needsActivation is null, isActivated
        // keeps whatever default the fragment has.
        if (ottProductModel != null) {
            Boolean needsActivation = ottProductModel.getNeedsActivation();
            if (needsActivation != null) {
                // The flag is inverted: needsActivation TRUE gives isActivated false, and FALSE
                // gives true.
                netflixAvailabilityFragment.isActivated = !needsActivation.booleanValue();
            }
        }
        productOttNetflixFragment.getContentManager().showFragment(netflixAvailabilityFragment);
    }
}
