package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import at.galvevio.android.meina1.providers.fixed.FixedVideoStatisticsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves FixedVideoStatisticsProvider from the MyUsageVideoDetailFragment scope. Nothing is
 * cached, so the fragment is consulted on every invoke().
 */
public final class ModelServiceInitializer implements Function0 {
    public final MyUsageVideoDetailFragment fragment;

    public ModelServiceInitializer(MyUsageVideoDetailFragment myUsageVideoDetailFragment) {
        this.fragment = myUsageVideoDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(FixedVideoStatisticsProvider.class), null, null);
    }
}
