package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves DurationFormatter from the Koin scope of the owning TariffBaseFragment each time it is
 * invoked.
 */
public final class UserInfoLazyV implements Function0 {
    public final TariffBaseFragment owner;

    public UserInfoLazyV(TariffBaseFragment tariffBaseFragment) {
        this.owner = tariffBaseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TariffBaseFragment tariffBaseFragment = this.owner;
        return AppUtils.getKoinScope(tariffBaseFragment).a(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
