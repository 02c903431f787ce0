/*
 * Gives ShopFinderDetailsFragment a Function0 that yields the SubscriberContext from its scope.
 * The dialog reference is the only state.
 */
package at.galvevio.android.meina1.ui.shop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.subscription.SubscriberContext;

import app.tariff.AppUtils;

/**
 * Looks up SubscriberContext in the dialog's Koin scope each time it is invoked.
 */
public final class ShopDetailsSubscriptionManagerProvider implements Function0<SubscriberContext> {
    public final ShopFinderDetailsFragment dialog;

    public ShopDetailsSubscriptionManagerProvider(final ShopFinderDetailsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final SubscriberContext invoke() {
        // No qualifier or parameters are sent, so the default SubscriberContext definition is
        // used; the cast only retypes the generic result.
        return (SubscriberContext) AppUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
