package at.galvevio.android.meina1.ui.options;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Fetches SubscriberContext for the adapter. It uses the adapter's own scope when it is a
 * KoinScopeComponent, otherwise a scope reached through its Koin instance.
 */
public final class SubscriptionManagerProviderForActiveOptionsAdapter implements Function0 {
    public final ActiveOptionsAdapter owner;

    public SubscriptionManagerProviderForActiveOptionsAdapter(ActiveOptionsAdapter activeOptionsAdapter) {
        this.owner = activeOptionsAdapter;
    }

    @Override
    public final Object invoke() {
        ActiveOptionsAdapter owner = this.owner;
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
