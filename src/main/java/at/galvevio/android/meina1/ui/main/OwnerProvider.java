/*
 * Wraps a dashboard fragment in a no-argument Kotlin function whose invoke call returns that same
 * fragment reference every time.
 */
package at.galvevio.android.meina1.ui.main;

import kotlin.jvm.functions.Function0;

public final class OwnerProvider implements Function0 {
    public final DashboardFragment owner;

    public OwnerProvider(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.owner;
    }
}
