package at.galvevio.android.meina1.providers.common;

import settings.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Lazily supplies AppSettings to a DashboardProvider. Each invoke repeats the lookup; nothing is
 * cached here.
 */
public final class ProductCatalogProvider implements Function0<AppSettings> {
    public final DashboardProvider $this_inject;

    public ProductCatalogProvider(DashboardProvider controller) {
        this.$this_inject = controller;
    }

    @Override
    public final AppSettings invoke() {
        Scope scope;
        DashboardProvider controller = this.$this_inject;
        // The cast through Object lets the instanceof check compile. A controller with its own
        // Koin scope resolves from it; otherwise resolution goes through its Koin instance.
        if ((Object) controller instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) controller).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(controller).getScopeRegistry().getRootScope();
        }
        return scope.get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
