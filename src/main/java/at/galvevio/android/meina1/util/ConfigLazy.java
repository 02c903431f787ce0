package at.galvevio.android.meina1.util;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Lazy initializer that resolves AnalyticsHelper from Koin for a UsernameRequiredDialog.
 */
public final class ConfigLazy implements Function0<AnalyticsHelper> {
    public final UsernameRequiredDialog component;

    public ConfigLazy(UsernameRequiredDialog usernameRequiredDialog) {
        this.component = usernameRequiredDialog;
    }

    @Override
    public final AnalyticsHelper invoke() {
        Scope scope;
        UsernameRequiredDialog usernameRequiredDialog = this.component;
        // A component with its own scope resolves from that scope, otherwise through its Koin
        // instance. No qualifier or parameters are passed.
        if ((Object) usernameRequiredDialog instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) usernameRequiredDialog).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(usernameRequiredDialog).getScopeRegistry().getRootScope();
        }
        return scope.get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
