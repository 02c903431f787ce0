package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter, not an analytics type, from the MyUsageVideoFragment scope, once per
 * invoke().
 */
public final class UsageAnalyticsProvider implements Function0 {
    public final MyUsageVideoFragment fragment;

    public UsageAnalyticsProvider(MyUsageVideoFragment myUsageVideoFragment) {
        this.fragment = myUsageVideoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
