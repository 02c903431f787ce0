/*
 * Handles a click on a subscriber entry. It marks that subscriber as selected in the owner's
 * repository, picks a product screen from the subscriber's type, wires the screen to the owner's
 * product-details and free-units controllers, and hands it to the navigator. OTT subscribers are
 * narrowed further by SubscriberContext.toExactType, so that one type can lead to four different
 * screens. When no screen matches, the selection still happens but nothing is shown.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.product.BuyCyberProtectionFragment;
import at.galvevio.android.meina1.ui.product.ProductPostpaidFragment;
import at.galvevio.android.meina1.ui.product.CanalPlusProductScreen;
import at.galvevio.android.meina1.ui.product.ProductOttNetflixFragment;
import at.galvevio.android.meina1.ui.product.ProductOttFragment;
import at.galvevio.android.meina1.ui.product.ProductEidFragment;
import at.galvevio.android.meina1.ui.product.ProductFixedFragment;
import at.galvevio.android.meina1.ui.product.ProductFragment;
import at.galvevio.android.meina1.ui.product.ProductPrepaidFragment;
import at.galvevio.android.meina1.ui.product.ProductXploreTvFragment;

import app.subscription.SubscriberContext;
import subscriber.Subscriber;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriberClickListener implements android.view.View.OnClickListener {
    public final ContentManager navigator;
    public final Subscriber subscriber;
    public final DashboardProvider owner;

    public SubscriberClickListener(DashboardProvider dashboardProvider, Subscriber subscriber, ContentManager contentManager) {
        this.owner = dashboardProvider;
        this.subscriber = subscriber;
        this.navigator = contentManager;
    }

    @Override
    public final void onClick(View view) {
        // Selection comes first and runs on every click, including for subscribers whose type
        // opens no screen.
        this.owner.getSubscriberRepository().selectSubscriber(this.subscriber);
        final SubscriberType type = this.subscriber.getSubscriberType();
        ProductFragment fragment = null;
        // Switching on a null type would throw NullPointerException before any branch runs.
        switch (type) {
            case OTT: {
                this.owner.getSubscriberRepository().getClass();
                // Only OTT subscribers get this second lookup; for example, an OTT subscriber
                // whose exact type is NETFLIX ends up with a ProductOttNetflixFragment.
                ExactSubscriberType type2 = SubscriberContext.toExactType(this.subscriber);
                // Exact types not listed here leave fragment null, so the click selects the
                // subscriber but opens nothing.
                switch (type2) {
                    case EID: {
                        fragment = new ProductEidFragment();
                        break;
                    }
                    case GENERIC_OTT: {
                        fragment = new ProductOttFragment();
                        break;
                    }
                    case NETFLIX: {
                        fragment = new ProductOttNetflixFragment();
                        break;
                    }
                    case CANAL_PLUS: {
                        fragment = new CanalPlusProductScreen();
                        break;
                    }
                }
                break;
            }
            case FIXED: {
                fragment = new ProductFixedFragment();
                break;
            }
            case XPLORE_TV: {
                fragment = new ProductXploreTvFragment();
                break;
            }
            case MOBILE_POSTPAID: {
                fragment = new ProductPostpaidFragment();
                break;
            }
            case MOBILE_PREPAID: {
                fragment = new ProductPrepaidFragment();
                break;
            }
            // EMPTY subscribers open no screen; only the selection above takes effect.
            case EMPTY: {
                break;
            }
            // Any SubscriberType value not covered above ends in NoWhenBranchMatchedException
            // instead of silently doing nothing.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Both controllers are attached before showFragment, so the screen is already wired when
        // the navigator displays it.
        if (fragment != null) {
            fragment.setHostListener(this.owner.getProductDetailsController());
            fragment.setFreeUnitsCallback(this.owner.getFreeUnitsController());
            this.navigator.showFragment(fragment);
        }
    }
}
