package at.galvevio.android.meina1.ui.main.overflow;

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;
import at.galvevio.android.meina1.ui.product.BuyCyberProtectionFragment;
import at.galvevio.android.meina1.ui.product.CanalPlusProductScreen;
import at.galvevio.android.meina1.ui.product.ProductEidFragment;
import at.galvevio.android.meina1.ui.product.ProductFixedFragment;
import at.galvevio.android.meina1.ui.product.ProductFragment;
import at.galvevio.android.meina1.ui.product.ProductOttFragment;
import at.galvevio.android.meina1.ui.product.ProductOttNetflixFragment;
import at.galvevio.android.meina1.ui.product.ProductPostpaidFragment;
import at.galvevio.android.meina1.ui.product.ProductPrepaidFragment;
import at.galvevio.android.meina1.ui.product.ProductXploreTvFragment;

import subscriber.Subscriber;
import app.subscription.SubscriberContext;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The general function to be invoked for any overflow subscription selection
 * from the item list to select the chosen subscriber among all the available ones
 * and show the product screen for it.
 */
public final class ShowOverflowContentAction implements Function0 {
    public final SubscriptionOverflowFragment fragment;
    public final Subscriber item;

    /**
     * Creates an {@link #invoke() invocation} instance for the given subscriber
     * in order to show the main content and products for the subscriber.
     *
     * @param fragment The calling fragment
     * @param item     The subscription item of the fragment's
     *                 subscription list adapter
     */
    public ShowOverflowContentAction(final SubscriptionOverflowFragment fragment,
                              final Subscriber item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Selection happens before the type switch, so the subscriber stays selected even for
        // EMPTY items and when an unknown type throws below.
        fragment.getSubscriberContext().selectSubscriber(item);

        final ProductFragment fn;
        // A null type throws a NullPointerException here, because switching on an enum needs a
        // non-null value.
        switch(item.subscriberType()) {
            case MOBILE_POSTPAID:
                fn = new ProductPostpaidFragment();
                break;
            case MOBILE_PREPAID:
                fn = new ProductPrepaidFragment();
                break;
            case FIXED:
                fn = new ProductFixedFragment();
                break;
            case XPLORE_TV:
                fn = new ProductXploreTvFragment();
                break;
            case OTT:
                // OTT covers several product kinds; the exact kind is decided separately and may
                // yield null.
                fn = getOttProduct(fragment);
                break;
            // EMPTY subscriptions get no product screen; only the selection above takes effect.
            case EMPTY:
                fn = null;
                break;
            default:
                // Any type without a case ends here, mirroring Kotlin's exhaustive when rather
                // than silently showing nothing.
                throw new NoWhenBranchMatchedException();
        }

        // Null comes from EMPTY or from an unknown OTT kind; in both cases no screen is shown.
        if (fn != null) {
            // Both adapters are attached before show, so the screen has them once it is displayed.
            fn.setHostListener(fragment.productAdapter);
            fn.setFreeUnitsCallback(fragment.freeUnitsAdapter);
            fragment.getContentManager().show(fn);
        }

        // Kotlin callers of Function0 expect Unit rather than null.
        return Unit.INSTANCE;
    }

    /**
     * Returns a new product screen for the {@code item}, which is assumed to be
     * of type {@link SubscriberType#OTT}, chosen by its exact subscriber type.
     *
     * @param fragment The parent fragment whose subscriber context resolves the exact type
     * @return The new instance of the expected fragment if the exact type is one of the
     * known OTT types or {@code null} otherwise
     */
    private ProductFragment getOttProduct(final SubscriptionOverflowFragment fragment) {
        ProductFragment fn = null;

        // Exact types without a case leave fn null. A null exact type throws at this switch.
        switch (SubscriberContext.toExactType(item)) {
            case CANAL_PLUS:
                fn = new CanalPlusProductScreen();
                break;
            case NETFLIX:
                fn = new ProductOttNetflixFragment();
                break;
            case EID:
                fn = new ProductEidFragment();
                break;
            case GENERIC_OTT:
                fn = new ProductOttFragment();
                break;
        }

        return fn;
    }
}
