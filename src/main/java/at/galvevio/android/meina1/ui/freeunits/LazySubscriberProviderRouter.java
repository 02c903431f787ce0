/*
 * Resolves a SubscriberProviderRouter for FreeUnitsFragment from that fragment's Koin scope, only
 * when invoke runs.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.ui.options.SubscriberProviderRouter;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazySubscriberProviderRouter implements Function0 {
    public final FreeUnitsFragment owner;

    public LazySubscriberProviderRouter(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // getOrCreateKotlinClass supplies the KClass key; the nulls mean no qualifier and no
        // parameters.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
    }
}
