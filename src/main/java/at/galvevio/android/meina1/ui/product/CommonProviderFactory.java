/*
 * Function0 that, when invoked, fetches a CyberProtectionProvider from the scope that
 * KoinExtensions.getKoinScope returns for MyCyberProtectionFragment, with both remaining arguments
 * null. Nothing is cached here, so every call repeats the lookup.
 */
package at.galvevio.android.meina1.ui.product;

import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.CyberProtectionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonProviderFactory implements Function0 {
    public final MyCyberProtectionFragment owner;

    public CommonProviderFactory(final MyCyberProtectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(CyberProtectionProvider.class), null, null);
    }
}
