/*
 * Resolves a BFreeTariffService from Koin for a ContentManager; the holder of the resulting
 * function decides when the lookup runs, and each invoke performs it again.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.BFreeTariffService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveFreeTariffFromLocator implements Function0<BFreeTariffService> {
    public final ContentManager owner;

    public ResolveFreeTariffFromLocator(ContentManager ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final BFreeTariffService invoke() {
        // Reading the owner into a local keeps the instanceof test and the chosen branch on one
        // reference.
        ContentManager contentManager = this.owner;
        // A scoped owner supplies its own scope, otherwise the root scope of the owner's Koin
        // instance is used; the request carries no qualifier or parameters, so a missing or
        // differently qualified definition makes Koin throw.
        return ((Object) contentManager instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) contentManager).getScope()
                : KoinComponent.DefaultImpls.getKoin(contentManager).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BFreeTariffService.class), null, null);
    }
}
