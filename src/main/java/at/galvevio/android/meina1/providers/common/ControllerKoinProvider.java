/*
 * Obtains the AppController from Koin whenever invoked, with the DashboardProvider owner choosing
 * between its own scope and the root scope.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ControllerKoinProvider implements Function0<AppController> {
    public final DashboardProvider owner;

    public ControllerKoinProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final AppController invoke() {
        // A KoinScopeComponent owner keeps the lookup inside its own scope. Any other owner falls
        // through to the root scope with no qualifier or parameters.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
