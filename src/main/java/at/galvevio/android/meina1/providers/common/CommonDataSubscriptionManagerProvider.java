/*
 * Supplies the SubscriberContext on demand for a CommonDataProvider owner; nothing is cached here,
 * so each invoke asks Koin again.
 */
package at.galvevio.android.meina1.providers.common;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Resolves SubscriberContext for a CommonDataProvider. Sibling classes supply the same type for
 * AMIProvider and ProductOptionsProvider owners.
 */
public final class CommonDataSubscriptionManagerProvider implements Function0<SubscriberContext> {
    /**
     * The component whose Koin scope, or failing that whose Koin root scope, is used for the
     * lookup.
     */
    public final CommonDataProvider owner;

    public CommonDataSubscriptionManagerProvider(CommonDataProvider commonDataProvider) {
        this.owner = commonDataProvider;
    }

    @Override
    public final SubscriberContext invoke() {
        // The scoped path wins when the owner implements KoinScopeComponent; the null arguments
        // request the unqualified definition with no parameters.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
