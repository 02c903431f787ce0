package at.galvevio.android.meina1.ui.main.overflow;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Function invocation for fetching an instance of the
 * {@link SubscriptionViewMapper} from the current DI scope
 *
 * @see AppUtils#getKoinScope
 */
public final class OverflowSubscriptionViewMapperResolver implements Function0<SubscriptionViewMapper> {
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
    public OverflowSubscriptionViewMapperResolver(final SubscriptionOverflowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SubscriptionViewMapper invoke() {
        // Every invoke repeats the scope lookup; no result is kept here. The Java class is wrapped
        // as a KClass for the Koin scope.
        return AppUtils.getKoinScope(fragment)
                .get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
