/*
 * Supplies a OneTvProductManagementProvider to a OneTvTariffFragment by asking the Koin instance
 * reached through the fragment, each time invoke runs.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BillableUserLazy implements Function0<OneTvProductManagementProvider> {
    public final OneTvTariffFragment owner;

    public BillableUserLazy(OneTvTariffFragment oneTvTariffFragment) {
        this.owner = oneTvTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final OneTvProductManagementProvider invoke() {
        OneTvTariffFragment oneTvTariffFragment = this.owner;
        // The two nulls request the unqualified definition without parameters; if none is
        // registered, Koin throws here.
        return ComponentCallbackExtKt.getKoin(oneTvTariffFragment).get(Reflection.getOrCreateKotlinClass(OneTvProductManagementProvider.class), null, null);
    }
}
