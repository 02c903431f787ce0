/*
 * Looks up the DashboardRepository for a DashboardProvider in Koin each time invoke runs, so the
 * provider can hold the repository as a deferred Function0 value.
 */
package at.galvevio.android.meina1.providers.common;

import dashboard.DashboardRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class DashboardRepositoryLazy implements Function0<DashboardRepository> {

    public final DashboardProvider component;

    public DashboardRepositoryLazy(DashboardProvider provider) {
        this.component = provider;
    }

    /**
     * The Object casts only widen the static type for the instanceof test and the scope cast. The
     * run-time check is unchanged, and the lookup passes no qualifier or parameters.
     */
    @Override
    public DashboardRepository invoke() {
        DashboardProvider provider = this.component;
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return ((Object) provider instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) provider).getScope()
                : KoinComponent.DefaultImpls.getKoin(provider).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DashboardRepository.class), null, null);
    }

}
