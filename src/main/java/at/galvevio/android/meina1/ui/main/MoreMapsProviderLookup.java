/*
 * Fetches MapsProvider from the MoreFragment's Koin scope whenever it is invoked and hands it back
 * as Object.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.providers.mobile.MapsProvider;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MoreMapsProviderLookup implements Function0 {

    public final MoreFragment owner;

    public MoreMapsProviderLookup(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The Kotlin class is the key, with a null qualifier and null parameters for the default
        // definition.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(MapsProvider.class), null, null);
    }
}
