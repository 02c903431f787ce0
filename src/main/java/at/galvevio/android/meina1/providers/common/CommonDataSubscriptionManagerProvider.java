package at.galvevio.android.meina1.providers.common;

import app.subscription.SubscriptionManager2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Resolves SubscriptionManager2 for a CommonDataProvider. Sibling classes supply the same type for
 * AMIProvider and ProductOptionsProvider owners.
 */
public final class CommonDataSubscriptionManagerProvider implements Function0 {
    public final CommonDataProvider owner;

    public CommonDataSubscriptionManagerProvider(CommonDataProvider commonDataProvider) {
        this.owner = commonDataProvider;
    }

    @Override
    public final Object invoke() {
        CommonDataProvider commonDataProvider = this.owner;
        // Scoped owners use their own scope and all others use the default Koin instance.
        if ((Object) commonDataProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) commonDataProvider).getScope().a(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(commonDataProvider).c.d.a(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
    }
}
