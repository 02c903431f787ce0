/*
 * Supplies the ContractProvider for a ProductXploreTvFragment on demand through Function0,
 * resolving it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.ContractProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class XploreTvContractProviderLookup implements Function0 {
    public final ProductXploreTvFragment screen;

    public XploreTvContractProviderLookup(ProductXploreTvFragment productXploreTvFragment) {
        this.screen = productXploreTvFragment;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on each invoke with null qualifier and null parameters.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(ContractProvider.class), null, null);
    }
}
