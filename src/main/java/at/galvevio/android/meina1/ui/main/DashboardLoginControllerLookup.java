/*
 * Looks up the LoginController held in the owning DashboardFragment's Koin scope. A new lookup
 * runs on each invoke and returns an untyped Object.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.app.controller.LoginController;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DashboardLoginControllerLookup implements Function0 {

    public final DashboardFragment owner;

    public DashboardLoginControllerLookup(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The null qualifier and parameters select the default LoginController definition in that
        // scope.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
