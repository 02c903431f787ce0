package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.util.Utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import scope.ComponentScopes;

/**
 * Each invoke repeats the scope lookup; nothing is cached here. Holds a strong reference to the
 * fragment.
 */
public final class UtilLazyProvider implements Function0 {
    public final DashboardFragment owner;

    public UtilLazyProvider(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    /**
     * The lookup is by type only, with no qualifier or parameters; Koin throws if no definition
     * matches.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Resolves the dependency from the fragment's Koin scope.
        return ComponentScopes.scopeOf(this.owner).get(Reflection.getOrCreateKotlinClass(Utils.class), null, null);
    }
}
