package at.galvevio.android.meina1.app.controller;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Resolves SubscriberContext through Koin on each invoke, from the owner's own scope when it
 * has one.
 */
public final class ScopeServiceProvider implements Function0<SubscriberContext> {
    public final AppController owner;

    public ScopeServiceProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final SubscriberContext invoke() {
        Scope scope;
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Koin throws here if no unqualified SubscriberContext definition can be found.
        return scope.get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
