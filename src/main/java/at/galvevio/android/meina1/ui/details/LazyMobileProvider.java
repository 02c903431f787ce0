/*
 * Looks up a MobileProvider for MobilPointsFragment in the fragment's Koin scope whenever invoke
 * runs.
 */
package at.galvevio.android.meina1.ui.details;

import at.galvevio.android.meina1.providers.mobile.MobileProvider;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyMobileProvider implements Function0 {
    public final MobilPointsFragment owner;

    public LazyMobileProvider(MobilPointsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The raw Function0 makes the result an Object, so callers must cast it to MobileProvider.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(MobileProvider.class), null, null);
    }
}
