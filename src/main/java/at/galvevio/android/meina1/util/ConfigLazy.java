/*
 * Looks up the AnalyticsHelper through Koin for a UsernameRequiredDialog, each time invoke is
 * called, as a no-argument function.
 */
package at.galvevio.android.meina1.util;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ConfigLazy implements Function0<AnalyticsHelper> {
    public final UsernameRequiredDialog component;

    public ConfigLazy(UsernameRequiredDialog usernameRequiredDialog) {
        this.component = usernameRequiredDialog;
    }

    @Override
    public final AnalyticsHelper invoke() {
        Scope scope;
        // Resolves in the dialog's own Koin scope when it has one, otherwise in the global root
        // scope.
        if ((Object) component instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) component).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
        }
        // No qualifier or parameters are passed; Koin throws if no matching definition is
        // reachable.
        return scope.get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
