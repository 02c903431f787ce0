/*
 * Resolves a PriceFormatter from Koin for a MyTariffProviderBase, through a function that lets the
 * owner postpone the lookup until the formatter is first needed.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveSettingsContract implements Function0<PriceFormatter> {
    public final MyTariffProviderBase owner;

    public ResolveSettingsContract(MyTariffProviderBase ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PriceFormatter invoke() {
        // The owner is read once into a local, so both the instanceof test and the selected branch
        // use the same object.
        MyTariffProviderBase myTariffProviderBase = this.owner;
        // Uses the owner's scope when it is a KoinScopeComponent, otherwise the root scope; a null
        // qualifier and null parameters request the default PriceFormatter, and if none is
        // registered the call throws.
        return (myTariffProviderBase instanceof KoinScopeComponent
                ? ((KoinScopeComponent) myTariffProviderBase).getScope()
                : KoinComponent.DefaultImpls.getKoin(myTariffProviderBase).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
