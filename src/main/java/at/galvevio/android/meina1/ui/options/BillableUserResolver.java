package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;

import extensions.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the OneTvProductManagementProvider from the TV options fragment's Koin scope. The
 * lookup is resolved anew on every invoke.
 */
public final class BillableUserResolver implements Function0 {
    public final XploreTvOptionsFragment fragment;

    public BillableUserResolver(XploreTvOptionsFragment xploreTvOptionsFragment) {
        this.fragment = xploreTvOptionsFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(OneTvProductManagementProvider.class), null, null);
    }
}
