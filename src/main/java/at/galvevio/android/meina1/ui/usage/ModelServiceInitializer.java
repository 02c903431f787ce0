package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import at.galvevio.android.meina1.providers.fixed.FixedVideoStatisticsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves FixedVideoStatisticsProvider from the MyVideoUsageDetailFragment scope. Nothing is
 * cached, so the fragment is consulted on every invoke().
 */
public final class ModelServiceInitializer implements Function0 {
    public final MyVideoUsageDetailFragment fragment;

    public ModelServiceInitializer(MyVideoUsageDetailFragment myVideoUsageDetailFragment) {
        this.fragment = myVideoUsageDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(FixedVideoStatisticsProvider.class), null, null);
    }
}
