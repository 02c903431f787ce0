/*
 * Resolves the DurationFormatter from the Koin scope of its SecurityHubTariffFragment each time it
 * is invoked, with no qualifier or parameters, and returns it as Object.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.format.DurationFormatter;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubTariffDurationFormatterLazy implements Function0 {
    public final SecurityHubTariffFragment owner;

    public SecurityHubTariffDurationFormatterLazy(SecurityHubTariffFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
