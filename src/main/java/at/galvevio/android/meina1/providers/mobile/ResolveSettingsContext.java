/*
 * Resolves the Android Context from Koin for a MyTariffProviderBase, through a no-argument
 * function whose lookup runs on demand and again on every invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveSettingsContext implements Function0<Context> {
    public final MyTariffProviderBase owner;

    public ResolveSettingsContext(MyTariffProviderBase ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        // Copying the owner to a local ensures the type check and the scope call act on one
        // reference.
        MyTariffProviderBase myTariffProviderBase = this.owner;
        // An owner with its own scope resolves from it, any other from the root scope of its Koin;
        // the lookup passes no qualifier or parameters and fails if no unnamed Context is defined.
        return (myTariffProviderBase instanceof KoinScopeComponent
                ? ((KoinScopeComponent) myTariffProviderBase).getScope()
                : KoinComponent.DefaultImpls.getKoin(myTariffProviderBase).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
