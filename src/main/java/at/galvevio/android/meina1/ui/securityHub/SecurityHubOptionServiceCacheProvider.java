/*
 * Resolves the ServiceCache from the option fragment's Koin scope whenever invoked, so no lookup
 * happens until something asks for the value.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubOptionServiceCacheProvider implements Function0 {
    public final SecurityHubOptionFragment fragment;

    public SecurityHubOptionServiceCacheProvider(SecurityHubOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Qualifier and parameters are both null.
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
