package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies MyInternetUsageProvider from the MyUsageInternetDetailFragment scope. The lookup runs
 * again on each invoke() because this class keeps no instance.
 */
public final class UsageFixedProvider implements Function0 {
    public final MyUsageInternetDetailFragment fragment;

    public UsageFixedProvider(MyUsageInternetDetailFragment myUsageInternetDetailFragment) {
        this.fragment = myUsageInternetDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(MyInternetUsageProvider.class), null, null);
    }
}
