/*
 * Opens the security hub product overview as a product card through the dashboard provider,
 * ignoring its argument and returning Unit.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.securityHub.SecurityHubProductOverviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SecurityHubClickHandler implements Function1 {

    public final DashboardProvider host;
    public final ContentManager navigator;

    public SecurityHubClickHandler(DashboardProvider dashboardProvider, ContentManager contentManager) {
        this.host = dashboardProvider;
        this.navigator = contentManager;
    }

    @Override
    public Object invoke(Object object) {
        // A new fragment is created on each call, so no fragment state carries over between
        // openings; the flag is false and both trailing arguments are null.
        this.host.openProductCard(this.navigator, new SecurityHubProductOverviewFragment(), false, null, null);
        return Unit.INSTANCE;
    }

}
