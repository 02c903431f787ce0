/*
 * A Function0 tied to one ShopFinderDetailsFragment that fetches UrlUtility anew on each call
 * instead of caching it.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.util.UrlUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

/**
 * Looks up UrlUtility in the dialog's Koin scope each time it is invoked.
 */
public final class ShopDetailsUrlUtilityProvider implements Function0<UrlUtility> {
    public final ShopFinderDetailsFragment dialog;

    public ShopDetailsUrlUtilityProvider(final ShopFinderDetailsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final UrlUtility invoke() {
        // A null qualifier and null parameters request the default UrlUtility binding; the cast
        // matches the declared return type.
        return (UrlUtility) AppUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(UrlUtility.class), null, null);
    }
}
