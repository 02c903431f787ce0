/*
 * Looks up an Android Context in Koin each time invoke runs; the returned object is never stored
 * here.
 */
package at.galvevio.android.meina1.app.controller;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class AppControllerContextProvider implements Function0<Context> {
    public final AppController owner;
    public AppControllerContextProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final Context invoke() {
        Scope scope;
        // The scope comes from the owner itself if it is a KoinScopeComponent, else from the root
        // scope of its Koin instance.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Koin throws when no unqualified Context matches.
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
