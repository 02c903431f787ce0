/*
 * Obtains a RecurringChargeHelper from Koin whenever invoked, with the CommonDataProvider owner
 * deciding which scope is searched.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.util.RecurringChargeHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RecurringChargeHelperProvider implements Function0<RecurringChargeHelper> {
    public final CommonDataProvider owner;

    public RecurringChargeHelperProvider(CommonDataProvider commonDataProvider) {
        this.owner = commonDataProvider;
    }

    @Override
    public final RecurringChargeHelper invoke() {
        // A scoped owner keeps the lookup in its own scope, and any other owner uses the root
        // scope; whether repeated calls return one shared helper depends on the Koin definition.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(RecurringChargeHelper.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RecurringChargeHelper.class), null, null);
    }
}
