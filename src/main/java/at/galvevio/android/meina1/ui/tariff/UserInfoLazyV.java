/*
 * Supplies a DurationFormatter to a TariffBaseFragment by asking the Koin instance reached through
 * the fragment, each time invoke runs.
 */
package at.galvevio.android.meina1.ui.tariff;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class UserInfoLazyV implements Function0<DurationFormatter> {
    public final TariffBaseFragment owner;

    public UserInfoLazyV(TariffBaseFragment tariffBaseFragment) {
        this.owner = tariffBaseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final DurationFormatter invoke() {
        TariffBaseFragment tariffBaseFragment = this.owner;
        // The two nulls request the unqualified definition without parameters; if none is
        // registered, Koin throws here.
        return ComponentCallbackExtKt.getKoin(tariffBaseFragment).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
