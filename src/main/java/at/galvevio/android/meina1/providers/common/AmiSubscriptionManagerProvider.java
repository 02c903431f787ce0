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
        AMIProvider amiProvider = this.owner;
        // The owner's scope is used if it has one, otherwise the default Koin instance.
        if ((Object) amiProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) amiProvider).getScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(amiProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
