/*
 * On each invoke, asks the Koin scope that KoinExtensions.getKoinScope returns for the
 * ProductOttFragment for an OttProvider. It passes null for the two remaining arguments and
 * returns the result untyped.
 */
package at.galvevio.android.meina1.ui.product;

import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.billableuser.OttProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BillableUserProviderFactory implements Function0 {
    public final ProductOttFragment owner;

    public BillableUserProviderFactory(final ProductOttFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(OttProvider.class), null, null);
    }
}
