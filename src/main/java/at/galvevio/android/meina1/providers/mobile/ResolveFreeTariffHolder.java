/*
 * Resolves the MyTariffPrepaidProvider for MobileServiceLocator, whose freeTariffLazy calls this
 * function once and keeps the result for later reads.
 */
package at.galvevio.android.meina1.providers.mobile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveFreeTariffHolder implements Function0<MyTariffPrepaidProvider> {
    public final MobileServiceLocator owner;

    public ResolveFreeTariffHolder(MobileServiceLocator ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MyTariffPrepaidProvider invoke() {
        // Resolves from the locator's scope if it is a KoinScopeComponent, otherwise from the root
        // scope; no qualifier or parameters are passed, and a missing definition throws on first
        // access.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MyTariffPrepaidProvider.class), null, null);
    }
}
