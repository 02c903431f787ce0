/*
 * Looks up the RIOInfoProvider in the Koin scope of its RioCountryDetailsFragment on each
 * invocation. The raw Function0 returns it as Object for callers to cast.
 */
package at.galvevio.android.meina1.ui.rio;

import app.tariff.AppUtils;
import at.galvevio.android.meina1.providers.mobile.RIOInfoProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class RioProviderLazy implements Function0 {
    public final RioCountryDetailsFragment owner;

    public RioProviderLazy(RioCountryDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(RIOInfoProvider.class), null, null);
    }
}
