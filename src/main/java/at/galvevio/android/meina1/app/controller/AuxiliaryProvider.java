/*
 * Resolves a LoginController through Koin whenever invoke is called, taking the scope from the
 * AppController owner.
 */
package at.galvevio.android.meina1.app.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class AuxiliaryProvider implements Function0<LoginController> {
    public final AppController owner;
    public AuxiliaryProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final LoginController invoke() {
        Scope scope;
        // Owners implementing KoinScopeComponent use their own scope; others use the root scope of
        // the Koin instance they belong to.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Unqualified request with no parameters; Koin throws if no such definition exists.
        return scope.get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
