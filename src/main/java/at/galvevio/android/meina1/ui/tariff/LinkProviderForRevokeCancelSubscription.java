/*
 * Wraps the LinkProvider lookup in a Function0, so whoever holds it fetches the dependency at call
 * time rather than when the wrapper is built; the constructor fixes the only state, the owner
 * field.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.common.LinkProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves LinkProvider from the Koin scope of the owning RevokeCancelSubscriptionFragment each
 * time it is invoked.
 */
public final class LinkProviderForRevokeCancelSubscription implements Function0<LinkProvider> {
    public final RevokeCancelSubscriptionFragment owner;

    public LinkProviderForRevokeCancelSubscription(RevokeCancelSubscriptionFragment revokeCancelSubscriptionFragment) {
        this.owner = revokeCancelSubscriptionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final LinkProvider invoke() {
        RevokeCancelSubscriptionFragment revokeCancelSubscriptionFragment = this.owner;
        // Null qualifier and parameters pick the unnamed LinkProvider definition with no
        // arguments; Koin throws if none matches.
        return ComponentCallbackExtKt.getKoin(revokeCancelSubscriptionFragment).get(Reflection.getOrCreateKotlinClass(LinkProvider.class), null, null);
    }
}
