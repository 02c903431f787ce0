/*
 * Hands out the SubscriberContext registered in Koin whenever it is invoked, resolving it on
 * behalf of an AMIProvider owner rather than capturing it when constructed.
 */
package at.galvevio.android.meina1.providers.common;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Resolves SubscriberContext for an AMIProvider. The lookup is identical to the other owners'
 * variants.
 */
public final class AmiSubscriptionManagerProvider implements Function0<SubscriberContext> {
    public final AMIProvider owner;

    public AmiSubscriptionManagerProvider(AMIProvider amiProvider) {
        this.owner = amiProvider;
    }

    @Override
    public final SubscriberContext invoke() {
        // An owner that is a KoinScopeComponent uses its own scope. Otherwise the lookup uses the
        // Koin root scope, reached through the owner's KoinComponent defaults. No qualifier or
        // parameters are passed.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
