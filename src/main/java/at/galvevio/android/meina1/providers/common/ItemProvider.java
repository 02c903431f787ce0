/*
 * Resolves a SettingsProvider from Koin for a MessageCenterProvider whenever it is invoked, as a
 * Function0 for lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ItemProvider
        implements Function0<SettingsProvider> {

    /**
     * Provider that decides which Koin scope is searched.
     */
    public final MessageCenterProvider owner;

    public ItemProvider(MessageCenterProvider messageCenterProvider) {
        this.owner = messageCenterProvider;
    }

    @Override
    public final SettingsProvider invoke() {
        // A scoped owner supplies its own scope, and any other owner falls back to the root scope
        // of its Koin instance.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Lookup by class only, with a null qualifier and null parameters; a missing definition
        // makes Koin throw.
        return scope.get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null);
    }
}
