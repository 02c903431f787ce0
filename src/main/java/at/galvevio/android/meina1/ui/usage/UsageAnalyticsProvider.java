package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter, not an analytics type, from the VideoUsageFragment scope, once per
 * invoke().
 */
public final class UsageAnalyticsProvider implements Function0 {
    public final VideoUsageFragment fragment;

    public UsageAnalyticsProvider(VideoUsageFragment videoUsageFragment) {
        this.fragment = videoUsageFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
