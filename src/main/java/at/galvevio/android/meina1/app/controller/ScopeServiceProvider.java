package at.galvevio.android.meina1.app.controller;

import app.subscription.SubscriptionManager2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Resolves SubscriptionManager2 through Koin on each invoke, from the owner's own scope when it
 * has one.
 */
public final class ScopeServiceProvider implements Function0<SubscriptionManager2> {
    public final AppController owner;

    public ScopeServiceProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final SubscriptionManager2 invoke() {
        Scope scope;
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Koin throws here if no unqualified SubscriptionManager2 definition can be found.
        return scope.get(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
    }
}
