package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import at.galvevio.android.meina1.providers.fixed.FixedVideoStatisticsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves FixedVideoStatisticsProvider from the MyUsageVideoFragment scope. Each invoke() repeats
 * the lookup, because no instance is kept here.
 */
public final class UsageVideoStatisticsProvider implements Function0 {
    public final MyUsageVideoFragment fragment;

    public UsageVideoStatisticsProvider(MyUsageVideoFragment myUsageVideoFragment) {
        this.fragment = myUsageVideoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(FixedVideoStatisticsProvider.class), null, null);
    }
}
