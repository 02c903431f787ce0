package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves MyInternetUsageProvider from the MyUsageInternetFragment scope. Each invoke() repeats the
 * lookup, because nothing is held between calls.
 */
public final class UsageFixedDataProvider implements Function0 {
    public final MyUsageInternetFragment fragment;

    public UsageFixedDataProvider(MyUsageInternetFragment myUsageInternetFragment) {
        this.fragment = myUsageInternetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(MyInternetUsageProvider.class), null, null);
    }
}
