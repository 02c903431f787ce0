/*
 * Supplies the ConfigRepository for a ProductFixedFragment on demand through Function0, resolving
 * it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import tariff.KoinExtensions;

import config.ConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ConfigRepositoryLookup implements Function0 {
    public final ProductFixedFragment screen;

    public ConfigRepositoryLookup(ProductFixedFragment productFixedFragment) {
        this.screen = productFixedFragment;
    }

    @Override
    public final Object invoke() {
        // Each call resolves the repository again with a null qualifier and null parameters.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
    }
}
