/*
 * Supplies a PriceFormatter to a TariffBaseFragment by asking the Koin instance reached through
 * the fragment, each time invoke runs.
 */
package at.galvevio.android.meina1.ui.tariff;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class TrackingLazyU implements Function0<PriceFormatter> {
    public final TariffBaseFragment owner;

    public TrackingLazyU(TariffBaseFragment tariffBaseFragment) {
        this.owner = tariffBaseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PriceFormatter invoke() {
        TariffBaseFragment tariffBaseFragment = this.owner;
        // The two nulls request the unqualified definition without parameters; if none is
        // registered, Koin throws here.
        return ComponentCallbackExtKt.getKoin(tariffBaseFragment).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
