package at.galvevio.android.meina1.ui.usage;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies MyInternetUsageProvider from the MyUsageInternetDetailFragment scope. The lookup runs
 * again on each invoke() because this class keeps no instance.
 */
public final class UsageFixedProvider implements Function0<MyInternetUsageProvider> {
    public final MyUsageInternetDetailFragment fragment;

    public UsageFixedProvider(MyUsageInternetDetailFragment myUsageInternetDetailFragment) {
        this.fragment = myUsageInternetDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MyInternetUsageProvider invoke() {
        return (MyInternetUsageProvider) AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInternetUsageProvider.class), null, null);
    }
}
