/*
 * Opens the detail page for one free-unit item of a dashboard subscription when invoked with a
 * clicked view, and SessionInvalidatedClickListener feeds clicks here. The item is mapped by the
 * host's free-unit mapper into the new fragment's arguments, and the host's free-units controller
 * becomes its delegate. The host then shows the fragment as a product card, using the
 * subscription's name flag and call number.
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

public final class SubscriptionFreeUnitsAction
        implements Function1 {

    public final DashboardProvider host;
    /**
     * This item is mapped and stored under FREEUNIT_MODEL_ARG on every click.
     */
    public final DashboardFreeUnitModel freeUnit;
    public final ContentManager navigator;
    public final DashboardSubscriptionData subscription;

    public SubscriptionFreeUnitsAction(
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
        // Mapping runs on each click rather than at construction, so every click builds a fresh
        // bundle from the model as it is then.
        delegate.setArguments(BundleFactory.createBundle(
                new Pair("FREEUNIT_MODEL_ARG", host.getFreeUnitMapper().map(model))
        ));
        // The delegate is read straight from the host's field, while the mapper comes through a
        // getter.
        delegate.freeUnitsDelegate = host.freeUnitsController;
        // The flag is true only when the associated name is neither null nor empty.
        boolean name = UiExtensionsKt.isNotNullOrEmpty(data.getAssociatedName());
        CallNumberData number = data.getCallNumber();
        // This static form of openProductCard takes the host first. A missing call number gives a
        // null number, the next argument is null, and 72 is passed through as given.
        DashboardProvider.openProductCard(host, navigator, delegate, name, number != null ? number.getNumber() : null, null, 72);
        return Unit.INSTANCE;
    }
}
