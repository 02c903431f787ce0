/*
 * Opens a VideoUsageFragment as a product card for one dashboard subscription, passing
 * DashboardProvider's openProductCard the subscription's call number and whether it has an
 * associated name.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.usage.VideoUsageFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardUsageClickHandler implements Function1 {

    public DashboardUsageClickHandler(DashboardSubscriptionData dashboardSubscriptionData, DashboardProvider dashboardProvider, ContentManager contentManager) {
        this.host = dashboardProvider;
        this.navigator = contentManager;
        this.subscription = dashboardSubscriptionData;
    }

    public final DashboardProvider host;
    public final ContentManager navigator;
    public final DashboardSubscriptionData subscription;

    /**
     * The argument is ignored; the outcome depends only on the three fields captured at
     * construction.
     */
    @Override
    public Object invoke(Object object) {
        VideoUsageFragment fragment = new VideoUsageFragment();
        // True only when the associated name is neither null nor empty; only this flag is passed
        // on, not the name itself.
        boolean hasAssociatedName = UiExtensionsKt.isNotNullOrEmpty(this.subscription.getAssociatedName());
        CallNumberData callNumber = this.subscription.getCallNumber();
        // A subscription without call number data passes null as the number instead of failing on
        // getNumber.
        DashboardProvider.openProductCard(this.host, this.navigator, fragment, hasAssociatedName, callNumber == null ? null : callNumber.getNumber(), null, 0x48);
        return Unit.INSTANCE;
    }

}
