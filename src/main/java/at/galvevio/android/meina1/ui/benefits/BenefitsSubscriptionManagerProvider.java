/*
 * Koin lookup function that supplies SubscriberContext to the subscriptionManager Lazy of
 * BenefitsScreenComponent, returned as Object.
 */
package at.galvevio.android.meina1.ui.benefits;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BenefitsSubscriptionManagerProvider implements Function0 {
    public final BenefitsScreenComponent owner;

    public BenefitsSubscriptionManagerProvider(BenefitsScreenComponent component) {
        this.owner = component;
    }

    @Override
    public final Object invoke() {
        BenefitsScreenComponent component = this.owner;
        // Only the root-scope branch can apply here, since the final owner class implements
        // KoinComponent alone; the lookup uses no qualifier or parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
