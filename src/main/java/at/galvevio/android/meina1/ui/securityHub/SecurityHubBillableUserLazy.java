/*
 * Resolves the OttProvider from the Koin scope of its SecurityHubTariffFragment when invoked. Each
 * call repeats the lookup by Kotlin class with no qualifier or parameters.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.tariff.AppUtils;
import at.galvevio.android.meina1.providers.billableuser.OttProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubBillableUserLazy implements Function0 {
    public final SecurityHubTariffFragment owner;

    public SecurityHubBillableUserLazy(SecurityHubTariffFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(OttProvider.class), null, null);
    }
}
