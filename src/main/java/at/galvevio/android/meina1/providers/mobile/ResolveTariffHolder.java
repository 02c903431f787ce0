/*
 * Resolves the MyTariffPostpaidProvider for MobileServiceLocator, whose tariffLazy calls this
 * function once and caches the result for all later reads.
 */
package at.galvevio.android.meina1.providers.mobile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveTariffHolder implements Function0<MyTariffPostpaidProvider> {
    public final MobileServiceLocator owner;

    public ResolveTariffHolder(MobileServiceLocator ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MyTariffPostpaidProvider invoke() {
        // Resolves from the locator's own scope if it is a KoinScopeComponent, otherwise from the
        // root scope; with no qualifier or parameters, a missing definition throws on first
        // access.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MyTariffPostpaidProvider.class), null, null);
    }
}
