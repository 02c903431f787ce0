/*
 * Hands out the Android Application through Koin, repeating the lookup on every invoke instead of
 * keeping the result.
 */
package at.galvevio.android.meina1.app.controller;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class AppControllerApplicationProvider implements Function0<Application> {
    public final AppController owner;
    public AppControllerApplicationProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final Application invoke() {
        Scope scope;
        // An owner that is a KoinScopeComponent resolves from its own scope; any other owner uses
        // the root scope of its Koin instance.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Unqualified lookup with no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    }
}
