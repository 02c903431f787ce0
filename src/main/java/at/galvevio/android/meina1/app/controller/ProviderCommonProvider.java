/*
 * Fetches the MessageCenterProvider from Koin on every invoke, on behalf of an AppController
 * owner; the result is returned and never stored.
 */
package at.galvevio.android.meina1.app.controller;

import at.galvevio.android.meina1.providers.common.MessageCenterProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ProviderCommonProvider implements Function0<MessageCenterProvider> {
    public final AppController owner;
    public ProviderCommonProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final MessageCenterProvider invoke() {
        Scope scope;
        // Decided per call: a KoinScopeComponent owner supplies its own scope, and other owners
        // get the root scope.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Unqualified lookup without parameters; Koin throws when no definition matches.
        return scope.get(Reflection.getOrCreateKotlinClass(MessageCenterProvider.class), null, null);
    }
}
