/*
 * Resolves the SecurityProvider from the Koin scope of its SecurityHubProductOverviewFragment on
 * each invocation, passing no qualifier and no parameters. The raw Function0 returns it as Object
 * for the caller to cast.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.tariff.AppUtils;
import at.galvevio.android.meina1.providers.common.SecurityProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubOverviewSecurityProviderLazy implements Function0 {
    public final SecurityHubProductOverviewFragment owner;

    public SecurityHubOverviewSecurityProviderLazy(SecurityHubProductOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SecurityProvider.class), null, null);
    }
}
