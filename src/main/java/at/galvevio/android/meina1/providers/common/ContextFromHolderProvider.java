/*
 * Hands a CommonDataProvider an Android Context taken from Koin on each invoke, chosen from the
 * owner's scope if it has one.
 */
package at.galvevio.android.meina1.providers.common;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ContextFromHolderProvider implements Function0<Context> {
    public final CommonDataProvider owner;

    public ContextFromHolderProvider(CommonDataProvider component) {
        this.owner = component;
    }

    @Override
    public final Context invoke() {
        Scope scope;
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // Without a scope of its own, the owner's Koin root scope supplies whichever Context
            // is registered there.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // The nulls ask for the unnamed Context definition, with no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
