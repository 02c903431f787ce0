/*
 * Resolves the OneTvProductManagementProvider from the Koin scope of the available Xplore TV
 * options fragment, as a Kotlin Function0 that looks it up on demand.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BillableUserProvider implements Function0 {
    public final AvailableOptionsXploreTvFragment fragment;

    public BillableUserProvider(AvailableOptionsXploreTvFragment availableOptionsTvFragment) {
        this.fragment = availableOptionsTvFragment;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on every call, not at construction, with no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(OneTvProductManagementProvider.class),
                null, null);
    }
}
