/*
 * Opens the detail page for one free-unit item of a dashboard subscription when invoked with a
 * clicked view, and SubscriptionAltClickListener feeds clicks here. The host's free-unit mapper
 * turns the item into the new fragment's arguments, and the host's free-units controller becomes
 * its delegate. The host then shows the fragment as a product card, using the subscription's name
 * flag and call number.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsDetailFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import bundle.BundleFactory;
import app.dashboard.DashboardFreeUnitModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionFreeUnitsAltAction
        implements Function1 {

    public final DashboardProvider host;
    /**
     * This item is mapped and stored under FREEUNIT_MODEL_ARG on every click.
     */
    public final DashboardFreeUnitModel freeUnit;
    public final ContentManager navigator;
    public final DashboardSubscriptionData subscription;

    public SubscriptionFreeUnitsAltAction(
            DashboardProvider host,
            DashboardFreeUnitModel freeUnit,
            ContentManager navigator,
            DashboardSubscriptionData subscription) {
        this.host = host;
        this.freeUnit = freeUnit;
        this.navigator = navigator;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object p1) {
        View plainClick = (View) p1;

        DashboardFreeUnitModel model = freeUnit;
        DashboardSubscriptionData data = subscription;
        FreeUnitsDetailFragment delegate = new FreeUnitsDetailFragment();
        // Mapping happens on each click and not at construction, so every click gets a fresh
        // bundle built from the current model.
        delegate.setArguments(BundleFactory.createBundle(
                new Pair("FREEUNIT_MODEL_ARG", host.getFreeUnitMapper().map(model))
        ));
        // The delegate is taken directly from the host's field, while the mapper is reached
        // through a getter.
        delegate.freeUnitsDelegate = host.freeUnitsController;
        // The flag is true only for a non-null, non-empty associated name.
        boolean name = UiExtensionsKt.isNotNullOrEmpty(data.getAssociatedName());
        CallNumberData number = data.getCallNumber();
        // This static openProductCard form takes the host first. When there is no call number
        // data, the number is null, the following argument is null, and 72 is forwarded unchanged.
        DashboardProvider.openProductCard(host, navigator, delegate, name, number != null ? number.getNumber() : null, null, 72);
        return Unit.INSTANCE;
    }
}
