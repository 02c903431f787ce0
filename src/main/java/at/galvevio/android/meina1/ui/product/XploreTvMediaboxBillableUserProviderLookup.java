/*
 * Supplies the OneTvProductManagementProvider for a ProductXploreTvMediaboxFragment on demand
 * through Function0, resolving it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class XploreTvMediaboxBillableUserProviderLookup implements Function0 {
    public final ProductXploreTvMediaboxFragment screen;

    public XploreTvMediaboxBillableUserProviderLookup(ProductXploreTvMediaboxFragment productXploreTvMediaboxFragment) {
        this.screen = productXploreTvMediaboxFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke looks the provider up again, with no qualifier and no parameters, so this
        // object holds no instance between calls.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(OneTvProductManagementProvider.class), null, null);
    }
}
