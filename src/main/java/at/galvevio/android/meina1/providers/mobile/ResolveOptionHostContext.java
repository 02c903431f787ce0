/*
 * Resolves the Android Context from Koin for an OptionsPostpaidProvider, through a function that
 * delays the lookup until it is called and repeats it on every call.
 */
package at.galvevio.android.meina1.providers.mobile;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveOptionHostContext implements Function0<Context> {
    public final OptionsPostpaidProvider owner;

    public ResolveOptionHostContext(OptionsPostpaidProvider ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        // A KoinScopeComponent owner resolves from its own scope, any other from the root scope of
        // its Koin; a Context registered without a qualifier is required, or Koin throws.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
