/*
 * Resolves a DurationFormatter from Koin for a MyTariffProviderBase, through a no-argument
 * function that performs the lookup when it is invoked and repeats it on each call.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveSettingsRecord implements Function0<DurationFormatter> {
    public final MyTariffProviderBase owner;

    public ResolveSettingsRecord(MyTariffProviderBase ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final DurationFormatter invoke() {
        // A single local read of the owner keeps the type test and the scope lookup on the same
        // reference.
        MyTariffProviderBase myTariffProviderBase = this.owner;
        // A KoinScopeComponent owner supplies its own scope, any other owner falls back to the
        // root scope of its Koin; the request has no qualifier or parameters, so only an unnamed
        // DurationFormatter definition can satisfy it.
        return (myTariffProviderBase instanceof KoinScopeComponent
                ? ((KoinScopeComponent) myTariffProviderBase).getScope()
                : KoinComponent.DefaultImpls.getKoin(myTariffProviderBase).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
