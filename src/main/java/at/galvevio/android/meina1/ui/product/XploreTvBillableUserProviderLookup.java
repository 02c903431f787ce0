/*
 * Supplies the OneTvProductManagementProvider for a ProductXploreTvFragment on demand through
 * Function0, resolving it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class XploreTvBillableUserProviderLookup implements Function0 {
    public final ProductXploreTvFragment screen;

    public XploreTvBillableUserProviderLookup(ProductXploreTvFragment productXploreTvFragment) {
        this.screen = productXploreTvFragment;
    }

    @Override
    public final Object invoke() {
        // Every call resolves the provider again, with no qualifier and no parameters, and this
        // object stores nothing.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(OneTvProductManagementProvider.class), null, null);
    }
}
