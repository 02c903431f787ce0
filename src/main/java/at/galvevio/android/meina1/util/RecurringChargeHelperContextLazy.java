/*
 * Supplies the Android Context that Koin holds for a RecurringChargeHelper, as the initializer
 * behind that helper's contextDelegate.
 */
package at.galvevio.android.meina1.util;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RecurringChargeHelperContextLazy implements Function0<Context> {
    public final RecurringChargeHelper owner;

    public RecurringChargeHelperContextLazy(final RecurringChargeHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Context invoke() {
        // The owner's scope is used if it is a KoinScopeComponent, else the root scope of its Koin
        // instance, with no qualifier or parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
