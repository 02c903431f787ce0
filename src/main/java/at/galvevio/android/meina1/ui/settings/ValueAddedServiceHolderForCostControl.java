/*
 * Packs the lookup of a ValueAddedServiceHolder for a CostControlFragment into a Function0, so
 * whoever holds it picks when the lookup runs.
 */
package at.galvevio.android.meina1.ui.settings;

import at.galvevio.android.meina1.providers.mobile.ValueAddedServiceHolder;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves ValueAddedServiceHolder from the owner's Koin scope on each invoke, with no qualifier
 * or parameters.
 */
public final class ValueAddedServiceHolderForCostControl implements Function0 {

	public final CostControlFragment owner;

	public ValueAddedServiceHolderForCostControl(CostControlFragment owner) {
		this.owner = owner;
	}

    /**
     * The return type is Object because Function0 is used raw, so the caller must cast the result
     * to ValueAddedServiceHolder.
     */
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner)
				.get(Reflection.getOrCreateKotlinClass(ValueAddedServiceHolder.class), null, null);
    }
}
