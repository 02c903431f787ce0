/*
 * Supplies a MessageCenterUtils instance on demand. Each invoke call looks the type up in the Koin
 * scope bound to the held dashboard fragment, with no qualifier and no parameters, so nothing is
 * resolved before the first call.
 */
package at.galvevio.android.meina1.ui.main;

import analytics2.MessageCenterUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

public final class UtilLazyProvider implements Function0 {
    public final DashboardFragment owner;

    public UtilLazyProvider(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Resolves the dependency from the fragment's Koin scope.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(MessageCenterUtils.class), null, null);
    }
}
