/*
 * Resolves a MobileAccountProvider for FreeUnitsFragment from the fragment's Koin scope at invoke
 * time.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.providers.mobile.MobileAccountProvider;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyMobileAccountProvider implements Function0 {
    public final FreeUnitsFragment owner;

    public LazyMobileAccountProvider(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are given. The returned Object must be cast by the caller.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(MobileAccountProvider.class), null, null);
    }
}
