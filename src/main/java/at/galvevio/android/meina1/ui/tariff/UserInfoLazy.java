package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves DurationFormatter from the Koin scope of the owning OneTvTariffFragment each time it is
 * invoked.
 */
public final class UserInfoLazy implements Function0 {
    public final OneTvTariffFragment owner;

    public UserInfoLazy(OneTvTariffFragment oneTvTariffFragment) {
        this.owner = oneTvTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        OneTvTariffFragment oneTvTariffFragment = this.owner;
        return AppUtils.getKoinScope(oneTvTariffFragment).a(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
