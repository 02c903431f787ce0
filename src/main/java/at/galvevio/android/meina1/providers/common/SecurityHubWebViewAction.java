/*
 * Runs when the security hub action fires: opens a web view overlay activity for a shopping URL
 * from remote config, refreshes the current product in the subscriber repository, then records a
 * dashboard card view for security_hub.
 */
package at.galvevio.android.meina1.providers.common;

import android.content.Intent;

import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.TransitionController$Transition;
import at.galvevio.android.meina1.mwc.core.exception.customerInfo.ProductNotFoundException;
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecurityHubWebViewAction implements Function0 {
    public final DashboardProvider this$0;
    /**
     * Passed to the overlay as WEBVIEW_TITLE_ARG, so it becomes the screen's title.
     */
    public final String $title;

    public SecurityHubWebViewAction(DashboardProvider dashboardProvider, String str) {
        this.this$0 = dashboardProvider;
        this.$title = str;
    }

    @Override
    public final Object invoke() {
        // The overlay is started for a result with request code 424 and the bottom-entry
        // transition; the URL comes from the security_hub_package_shopping_url key and a close
        // button is requested.
        DashboardProvider dashboardProvider = this.this$0;
        ((AppController) dashboardProvider.transitionController$delegate.getValue()).startActivityForResultWithTransition(dashboardProvider.getContext2(), new Intent(dashboardProvider.getContext2(), A1WebViewOverlayActivity.class).putExtra("WEBVIEW_URL_ARG", dashboardProvider.getRemoteConfig().getString("security_hub_package_shopping_url")).putExtra("WEBVIEW_TITLE_ARG", $title).putExtra("WEBVIEW_HAS_CLOSE_BUTTON_ARG", true), 424, TransitionController$Transition.ENTER_FROM_BOTTOM);
        try {
            // the Kotlin callee declares no ProductNotFoundException
            if (false) {
                throw (ProductNotFoundException) null;
            }
            // The current product is read and passed straight back to updateProduct; a
            // ProductNotFoundException is caught and ignored, so the tracking call below still
            // runs.
            dashboardProvider.getSubscriberRepository().updateProduct(dashboardProvider.getSubscriberRepository().getCurrentProduct());
        } catch (ProductNotFoundException e) {
        }
        dashboardProvider.trackDashboardCardsView("security_hub", false);
        // Unit is returned because the action is called as a Kotlin function with no result.
        return Unit.INSTANCE;
    }
}
