package at.galvevio.android.meina1.util;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SettingsLazyResolver implements Function0<SubscriberContext> {
    public final UrlUtility owner;

    public SettingsLazyResolver(final UrlUtility owner) {
        super();
        this.owner = owner;
    }

    /**
     * Resolves SubscriberContext for a UrlUtility owner. Its scope is used only when the owner
     * is a KoinScopeComponent; otherwise its Koin instance is used.
     */
    @Override
    public final SubscriberContext invoke() {
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
