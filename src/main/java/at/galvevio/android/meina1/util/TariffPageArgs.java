/*
 * Reads the TariffComparisonPageModel parcelable stored under PAGE_MODEL_ARG in a Bundle,
 * returning it typed as Object, or null when it is absent.
 */
package at.galvevio.android.meina1.util;

import android.os.Bundle;

import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel;

public abstract class TariffPageArgs {
    public static Object getTariffPageModel(Bundle bundle) {
        return bundle.getParcelable("PAGE_MODEL_ARG", TariffComparisonPageModel.class);
    }
}
