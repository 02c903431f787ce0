/*
 * Supplies the SubscribersRepository kept in Koin to an AppController owner, performing a fresh
 * lookup on every invoke rather than holding a reference.
 */
package at.galvevio.android.meina1.app.controller;

import at.galvevio.android.meina1.ui.main.dashboard.SubscribersRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class DashboardProvider implements Function0<SubscribersRepository> {
    public final AppController owner;
    public DashboardProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final SubscribersRepository invoke() {
        Scope scope;
        // A KoinScopeComponent owner resolves from its own scope; anything else uses the root
        // scope of its Koin instance.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // A null qualifier and null parameters select the default definition.
        return scope.get(
                Reflection.getOrCreateKotlinClass(SubscribersRepository.class),
                null,
                null
        );
    }
}
