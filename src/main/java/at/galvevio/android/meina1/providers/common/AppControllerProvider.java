/*
 * Supplies a LoginController on demand by resolving it through Koin on behalf of a
 * ContractProvider, so it can serve as a lazy initializer or any other no-argument factory.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.app.controller.LoginController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class AppControllerProvider implements Function0<LoginController> {
    public final ContractProvider component;

    public AppControllerProvider(ContractProvider component) {
        this.component = component;
    }

    @Override
    public final LoginController invoke() {
        // Uses the component's own scope when it is a KoinScopeComponent and otherwise the root
        // scope of its Koin instance. The definition is chosen by class alone, with a null
        // qualifier and null parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
