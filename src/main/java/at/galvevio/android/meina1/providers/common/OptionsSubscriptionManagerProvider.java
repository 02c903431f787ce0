/*
 * Resolves the SubscriberContext from Koin for a ProductOptionsProvider owner whenever invoked;
 * this object keeps only the owner, never the resolved value.
 */
package at.galvevio.android.meina1.providers.common;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Resolves SubscriberContext for a ProductOptionsProvider owner. The lookup matches the
 * CommonDataProvider and AMIProvider variants.
 */
public final class OptionsSubscriptionManagerProvider implements Function0<SubscriberContext> {
    public final ProductOptionsProvider owner;

    public OptionsSubscriptionManagerProvider(ProductOptionsProvider productOptionsProvider) {
        this.owner = productOptionsProvider;
    }

    @Override
    public final SubscriberContext invoke() {
        ProductOptionsProvider productOptionsProvider = this.owner;
        // The scope follows the owner: its own scope if it is a KoinScopeComponent, otherwise the
        // root scope. No qualifier or parameters are given, so the unqualified SubscriberContext
        // definition is the one returned.
        if ((Object) productOptionsProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) productOptionsProvider).getScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(productOptionsProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
