/*
 * On click, makes the captured subscriber the selected one in the overview fragment's subscriber
 * context, then opens the order activity for the captured product's id.
 */
package at.galvevio.android.meina1.ui.securityHub;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableProductDetailData;

import subscriber.Subscriber;

public final class SecurityHubProductClickListener implements View.OnClickListener {
    public final SecurityHubProductOverviewFragment owner;
    /**
     * This is the subscriber the order is placed for; it is fixed at construction and selected
     * anew on every click.
     */
    public final Subscriber subscriberAction;
    public final SecurityHubAvailableProductDetailData productDetail;

    public SecurityHubProductClickListener(SecurityHubProductOverviewFragment owner, Subscriber subscriberAction, SecurityHubAvailableProductDetailData productDetail) {
        this.owner = owner;
        this.subscriberAction = subscriberAction;
        this.productDetail = productDetail;
    }

    @Override
    public final void onClick(View view) {

        SecurityHubProductOverviewFragment securityHubProductOverviewFragment = this.owner;
        Subscriber subscriberAction = this.subscriberAction;
        // Selection comes first, so the subscriber context already holds this subscriber when
        // openOrderActivity is called.
        securityHubProductOverviewFragment.getSubscriberContext().selectSubscriber(subscriberAction);
        securityHubProductOverviewFragment.openOrderActivity(this.productDetail.getId());
    }
}
