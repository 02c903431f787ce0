package at.galvevio.android.meina1.app.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Resolves AppController through Koin each time it is invoked; nothing is cached.
 */
public final class ParentControllerProvider implements Function0<AppController> {
    public final CardActionController owner;

    public ParentControllerProvider(CardActionController cardActionController) {
        this.owner = cardActionController;
    }

    @Override
    public final AppController invoke() {
        Scope scope;
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // No qualifier or parameters are passed, so Koin throws if no plain AppController
        // definition exists.
        return scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
