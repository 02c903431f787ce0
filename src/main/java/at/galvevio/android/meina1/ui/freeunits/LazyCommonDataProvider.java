/*
 * Fetches a CommonDataProvider for FreeUnitsFragment from the fragment's Koin scope each time
 * invoke is called.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.providers.common.CommonDataProvider;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyCommonDataProvider implements Function0 {
    public final FreeUnitsFragment owner;

    public LazyCommonDataProvider(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // getOrCreateKotlinClass turns the Java class into the KClass key that the scope lookup
        // takes.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CommonDataProvider.class), null, null);
    }
}
