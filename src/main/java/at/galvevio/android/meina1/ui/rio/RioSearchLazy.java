/*
 * Looks up the RioCountriesProvider in the Koin scope of its RIOSearchFragment each time it is
 * invoked, with no qualifier or parameters, and returns it as Object.
 */
package at.galvevio.android.meina1.ui.rio;

import app.tariff.AppUtils;
import at.galvevio.android.meina1.providers.mobile.RioCountriesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class RioSearchLazy implements Function0 {
    public final RIOSearchFragment owner;

    public RioSearchLazy(RIOSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(RioCountriesProvider.class), null, null);
    }
}
