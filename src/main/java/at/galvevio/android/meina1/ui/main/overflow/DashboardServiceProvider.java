package at.galvevio.android.meina1.ui.main.overflow;

import at.galvevio.android.meina1.mwc.service.DashboardService;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Function invocation for fetching an instance of {@link DashboardService}
 * from the DI scope of the provided {@link SubscriptionOverflowFragment fragment}.
 *
 * @see AppUtils#getKoinScope
 */
public final class DashboardServiceProvider implements Function0<DashboardService> {
    /**
     * Held strongly, so the fragment stays reachable as long as this provider is.
     */
    public final SubscriptionOverflowFragment fragment;

    /**
     * Creates an invocation instance that resolves the {@link DashboardService}
     * from the {@code fragment}'s DI scope when invoked.
     *
     * @param fragment The fragment whose DI scope is to be used
     */
    public DashboardServiceProvider(final SubscriptionOverflowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final DashboardService invoke() {
        // Nothing is cached; every invoke asks the fragment's Koin scope again. Reflection turns
        // the Java class into the KClass key given to the scope.
        return AppUtils.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(DashboardService.class), null, null);
    }
}
