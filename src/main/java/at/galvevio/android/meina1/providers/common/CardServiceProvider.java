/*
 * Resolves a CardService from Koin each time it is called, using the DashboardProvider owner only
 * to pick the scope to search.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.CardService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CardServiceProvider implements Function0<CardService> {
    public final DashboardProvider owner;

    public CardServiceProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final CardService invoke() {
        // A scoped owner searches its own scope, and any other owner goes to the root scope; Koin
        // raises an error if no CardService definition is found.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(CardService.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CardService.class), null, null);
    }
}
