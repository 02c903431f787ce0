/*
 * Nothing is looked up until invoke runs. Each call then picks a Koin scope from the captured
 * owner, using its own scope if it has one and the root scope otherwise. It asks that scope for an
 * AnalyticsHelper by Kotlin class, with a null qualifier and null parameters.
 */
package at.galvevio.android.meina1.ui.messagecenter;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function invocation for instantiating a
 * {@link analytics2.AnalyticsHelper}
 * instance from a Koin dependency container.
 */
public final class AnalyticsHelperResolver implements Function0<AnalyticsHelper> {
    public final MessagecenterWebviewClient owner;

    public AnalyticsHelperResolver(MessagecenterWebviewClient owner) {
        this.owner = owner;
    }

    @Override
    public final AnalyticsHelper invoke() {
        final Scope scope;

        // Casting to Object first lets this check compile whatever type MessagecenterWebviewClient
        // is declared as.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        return scope.get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
