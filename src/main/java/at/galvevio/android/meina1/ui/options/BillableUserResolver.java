/*
 * Resolves a OneTvProductManagementProvider from the Koin scope of its
 * ActiveOptionsXploreTvFragment.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BillableUserResolver implements Function0<OneTvProductManagementProvider> {
    public final ActiveOptionsXploreTvFragment fragment;

    public BillableUserResolver(ActiveOptionsXploreTvFragment xploreTvOptionsFragment) {
        this.fragment = xploreTvOptionsFragment;
    }

    @Override
    public final OneTvProductManagementProvider invoke() {
        // The scope is reached at call time, so the fragment must still have a usable Koin scope
        // whenever invoke runs, not merely when this object was built.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(OneTvProductManagementProvider.class), null, null);
    }
}
