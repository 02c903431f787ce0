/*
 * Gets the MessageCenterUtils instance from Koin for an AppController owner, repeating the lookup
 * each time invoke runs.
 */
package at.galvevio.android.meina1.app.controller;

import analytics2.MessageCenterUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class SecondaryServiceProvider implements Function0<MessageCenterUtils> {
    public final AppController owner;
    public SecondaryServiceProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final MessageCenterUtils invoke() {
        Scope scope;
            // A KoinScopeComponent owner resolves from its own scope; every other owner uses its
            // Koin root scope.
            if ((Object) owner instanceof KoinScopeComponent) {
                scope = ((KoinScopeComponent) (Object) owner).getScope();
            } else {
                scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
            }
            // A null qualifier and null parameters request the plain definition; Koin throws if it
            // is absent.
            return scope.get(Reflection.getOrCreateKotlinClass(MessageCenterUtils.class), null, null );
    }
}
