/*
 * Resolves the Android Context registered in Koin, on request, for a DashboardProvider owner.
 */
package at.galvevio.android.meina1.providers.common;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ContextKoinProvider implements Function0<Context> {
    public final DashboardProvider owner;

    public ContextKoinProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final Context invoke() {
        // The owner's own scope is used if it has one, otherwise the root scope; either way the
        // Context returned is whichever one the Koin definition supplies.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
