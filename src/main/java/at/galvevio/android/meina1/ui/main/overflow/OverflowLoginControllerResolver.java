package at.galvevio.android.meina1.ui.main.overflow;

import at.galvevio.android.meina1.app.controller.LoginController;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Function invocation for fetching an instance of the
 * {@link at.galvevio.android.meina1.app.controller.LoginController} from the current DI scope
 *
 * @see AppUtils#getKoinScope
 */
public final class OverflowLoginControllerResolver implements Function0<LoginController> {
    /**
     * Held strongly, so the fragment stays reachable as long as this resolver is.
     */
    public final SubscriptionOverflowFragment fragment;

    /**
     * Creates an instance of this class by capturing a reference to a
     * {@link SubscriptionOverflowFragment}'s instance
     *
     * @param fragment The fragment whose DI scope closure is to be used to invoke this instance
     */
    public OverflowLoginControllerResolver(final SubscriptionOverflowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final LoginController invoke() {
        // Each invoke repeats the lookup in the fragment's Koin scope; nothing is cached. The
        // KClass wrapper comes from Kotlin's Reflection helper.
        return AppUtils.getKoinScope(fragment)
                .get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
