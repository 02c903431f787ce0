/*
 * Resolves the Android Context from Koin for a CallProvider, through a function that performs the
 * lookup only when it is invoked.
 */
package at.galvevio.android.meina1.providers.mobile;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveServiceHostContext implements Function0<Context> {
    public final CallProvider owner;

    public ResolveServiceHostContext(CallProvider ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        // Chooses the owner's scope if it is a KoinScopeComponent, else the root scope; the
        // Context must be registered without a qualifier, otherwise the lookup throws.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
