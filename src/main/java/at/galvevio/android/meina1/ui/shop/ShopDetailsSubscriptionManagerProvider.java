package at.galvevio.android.meina1.ui.shop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.subscription.SubscriptionManager2;

import app.tariff.AppUtils;

/**
 * Looks up SubscriptionManager2 in the dialog's Koin scope each time it is invoked.
 */
public final class ShopDetailsSubscriptionManagerProvider implements Function0<SubscriptionManager2> {
    public final ShopFinderDetailsFragment dialog;

    public ShopDetailsSubscriptionManagerProvider(final ShopFinderDetailsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final SubscriptionManager2 invoke() {
        return (SubscriptionManager2) AppUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
    }
}
