package at.galvevio.android.meina1.ui.messagecenter;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function invocation for instantiating a
 * {@link Context}
 * instance from a Koin dependency container.
 */
public final class ContextResolver implements Function0<Context> {
    public final MessagecenterWebviewClient owner;

    public ContextResolver(MessagecenterWebviewClient owner) {
        this.owner = owner;
    }

    @Override
    public final Context invoke() {
        final Scope scope;

        // The Object cast lets this instanceof check compile whatever MessagecenterWebviewClient is
        // declared as.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // Owners without a scope of their own fall back to a scope reached through their Koin
            // instance.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
