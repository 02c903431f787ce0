package at.galvevio.android.meina1.util;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SettingsLazyProvider implements Function0<SubscriberContext> {
    public final SubscriberOptionsResolver owner;

    public SettingsLazyProvider(final SubscriberOptionsResolver owner) {
        super();
        this.owner = owner;
    }

    /**
     * Resolves SubscriberContext for a SubscriberOptionsResolver owner. The scope branch is
     * taken only if the owner implements KoinScopeComponent; otherwise its Koin instance is used.
     */
    @Override
    public final SubscriberContext invoke() {
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
