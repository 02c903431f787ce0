package at.galvevio.android.meina1.ui.messagecenter;

import at.galvevio.android.meina1.providers.common.MessageCenterProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function invocation for instantiating a
 * {@link MessageCenterProvider}
 * instance from a Koin dependency container.
 */
public final class UserProviderLookup implements Function0<MessageCenterProvider> {
    public final MessagecenterWebviewClient owner;

    public UserProviderLookup(MessagecenterWebviewClient owner) {
        this.owner = owner;
    }

    @Override
    public final MessageCenterProvider invoke() {
        final Scope scope;

        // An owner that carries its own scope is preferred. The Object cast keeps the check
        // compiling regardless of MessagecenterWebviewClient's declared type.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // Otherwise a scope reached through the owner's Koin instance is used.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // The lookup runs on every invoke; nothing is cached here.
        return scope.get(Reflection.getOrCreateKotlinClass(MessageCenterProvider.class), null, null);
    }
}
