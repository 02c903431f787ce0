/*
 * Resolves a SubscriberContext as a Kotlin Function0 whose Koin scope is picked per call from the
 * runtime type of the stored CallProvider.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Resolves SubscriberContext through Koin for a CallProvider; each invoke looks it up again.
 */
public final class DeviceSwipeCallback implements Function0<SubscriberContext> {

    public final CallProvider provider;

    public DeviceSwipeCallback(CallProvider callProvider) {
        this.provider = callProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final SubscriberContext invoke() {
        // A provider owning a Koin scope is searched there, with a null qualifier and null
        // parameters selecting the default unnamed binding.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
        }
        // Without its own scope, the provider goes to the root scope of the default Koin instance.
        // Koin throws if SubscriberContext is unregistered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
