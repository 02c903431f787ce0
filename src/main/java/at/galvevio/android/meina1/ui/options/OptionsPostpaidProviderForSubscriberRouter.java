/*
 * Function0 that fetches the OptionsPostpaidProvider from Koin for SubscriberProviderRouter on
 * each invoke. The lookup uses the router's own scope when the router is a KoinScopeComponent and
 * the global root scope otherwise.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class OptionsPostpaidProviderForSubscriberRouter implements Function0<Object> {
    /**
     * Router whose type decides the scope that is searched.
     */
    public final SubscriberProviderRouter owner;

    public OptionsPostpaidProviderForSubscriberRouter(SubscriberProviderRouter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        SubscriberProviderRouter target = this.owner;
        Scope scope = ((Object) target instanceof KoinScopeComponent)
                ? ((KoinScopeComponent) (Object) target).getScope()
                : KoinComponent.DefaultImpls.getKoin(target).getScopeRegistry().getRootScope();
        // No qualifier or parameters are given, and Koin throws if no OptionsPostpaidProvider
        // definition is reachable.
        return scope.get(Reflection.getOrCreateKotlinClass(OptionsPostpaidProvider.class), null, null);
    }
}
