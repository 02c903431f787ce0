/*
 * Resolves a ContractProvider for ProductOttFragment by calling a on the scope from
 * KoinExtensions.getKoinScope with two null arguments. No result is stored, so the lookup runs
 * again on every invoke.
 */
package at.galvevio.android.meina1.ui.product;

import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.ContractProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonProviderFactoryAlt implements Function0 {
    public final ProductOttFragment owner;

    public CommonProviderFactoryAlt(final ProductOttFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(ContractProvider.class), null, null);
    }
}
