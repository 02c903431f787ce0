/*
 * Resolves the PriceFormatter from the Koin scope of its SecurityHubProductOverviewFragment each
 * time it is invoked, with no qualifier or parameters, and returns it as Object.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.format.PriceFormatter;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubOverviewPriceFormatterLazy implements Function0 {
    public final SecurityHubProductOverviewFragment owner;

    public SecurityHubOverviewPriceFormatterLazy(SecurityHubProductOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
