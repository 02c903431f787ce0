/*
 * Supplies an OttProvider to a TariffBaseFragment by asking the Koin instance reached through the
 * fragment, each time invoke runs.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.billableuser.OttProvider;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BillableUserDataLazy implements Function0<OttProvider> {
    public final TariffBaseFragment owner;

    public BillableUserDataLazy(TariffBaseFragment tariffBaseFragment) {
        this.owner = tariffBaseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final OttProvider invoke() {
        TariffBaseFragment tariffBaseFragment = this.owner;
        // The two nulls request the unqualified definition without parameters; if none is
        // registered, Koin throws here.
        return ComponentCallbackExtKt.getKoin(tariffBaseFragment).get(Reflection.getOrCreateKotlinClass(OttProvider.class), null, null);
    }
}
