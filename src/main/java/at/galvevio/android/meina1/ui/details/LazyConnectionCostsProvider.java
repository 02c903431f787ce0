/*
 * Resolves a ConnectionCostsProvider for MyConnectionsFragment through the Koin scope obtained for
 * that fragment; the constructor only stores the fragment.
 */
package at.galvevio.android.meina1.ui.details;

import at.galvevio.android.meina1.providers.mobile.ConnectionCostsProvider;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyConnectionCostsProvider implements Function0 {
    public final MyConnectionsFragment owner;

    public LazyConnectionCostsProvider(MyConnectionsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The two trailing nulls pass no qualifier and no parameters, so the scope's default
        // binding for the class comes back.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ConnectionCostsProvider.class), null, null);
    }
}
