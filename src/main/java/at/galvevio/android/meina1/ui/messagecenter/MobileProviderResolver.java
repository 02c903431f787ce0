/*
 * Looks up a MobileProvider only when invoke runs, against a scope chosen per call from the
 * captured owner. An owner that is a KoinScopeComponent is asked through its own scope; any other
 * owner goes through the container's root scope.
 */
package at.galvevio.android.meina1.ui.messagecenter;

import at.galvevio.android.meina1.providers.mobile.MobileProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function invocation for instantiating a
 * {@link MobileProvider}
 * instance from a Koin dependency container.
 */
public final class MobileProviderResolver implements Function0<MobileProvider> {
    public final MessagecenterWebviewClient owner;

    public MobileProviderResolver(MessagecenterWebviewClient owner) {
        this.owner = owner;
    }

    @Override
    public final MobileProvider invoke() {
        final Scope scope;

        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // A null qualifier and null parameters request the unqualified MobileProvider definition.
        return scope.get(Reflection.getOrCreateKotlinClass(MobileProvider.class), null, null);
    }}
