package at.galvevio.android.meina1.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import app.subscription.SubscriberContext;

/**
 * Lazy initializer that resolves SubscriberContext from Koin for a UsernameRequiredDialog.
 */
public final class ServiceLocatorLazyAlt implements Function0<SubscriberContext> {
    public final UsernameRequiredDialog component;

    public ServiceLocatorLazyAlt(UsernameRequiredDialog usernameRequiredDialog) {
        this.component = usernameRequiredDialog;
    }

    @Override
    public final SubscriberContext invoke() {
        Scope scope;
        UsernameRequiredDialog usernameRequiredDialog = this.component;
        // A component with its own scope resolves from that scope, otherwise through its Koin
        // instance. No qualifier or parameters are passed.
        if ((Object) usernameRequiredDialog instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) usernameRequiredDialog).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(usernameRequiredDialog).getScopeRegistry().getRootScope();
        }
        return scope.get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
