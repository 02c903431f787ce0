/*
 * Resolves the ServiceCache from the Koin scope of its SecurityHubBaseFragment on each invocation,
 * passing no qualifier or parameters and returning it untyped as Object.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubBaseServiceCacheLazy implements Function0 {
    public final SecurityHubBaseFragment owner;

    public SecurityHubBaseServiceCacheLazy(SecurityHubBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
