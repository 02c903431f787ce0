/*
 * Resolves DashboardProvider through the Koin scope of the owning DashboardFragment each time it
 * is called, handing back an untyped result.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.providers.common.DashboardProvider;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DashboardProviderLookup implements Function0 {

    public final DashboardFragment owner;

    public DashboardProviderLookup(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Callers cast the Object to DashboardProvider. The default, unqualified definition is
        // requested.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(DashboardProvider.class), null, null);
    }
}
