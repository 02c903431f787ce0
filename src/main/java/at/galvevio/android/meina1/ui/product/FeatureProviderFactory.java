/*
 * When invoked, returns a DurationFormatter resolved from the scope that
 * KoinExtensions.getKoinScope gives for MyCyberProtectionFragment, passing null for the other two
 * arguments. The owner is held only to find that scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.format.DurationFormatter;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FeatureProviderFactory implements Function0 {
    public final MyCyberProtectionFragment owner;

    public FeatureProviderFactory(final MyCyberProtectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
