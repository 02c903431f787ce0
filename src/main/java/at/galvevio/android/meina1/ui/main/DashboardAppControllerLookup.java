package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.app.controller.AppController;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Gets AppController from the owner's Koin scope by its Kotlin class on every invoke. The
 * result is returned untyped.
 */
public final class DashboardAppControllerLookup implements Function0 {

    public final DashboardFragment owner;

    public DashboardAppControllerLookup(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
