/*
 * Supplies a CallProvider to VasFragment on demand: each invoke looks up the fragment's Koin scope
 * and resolves CallProvider by its Kotlin class, with no qualifier and no parameters.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CallProviderForVas implements Function0 {

	public final VasFragment owner;
	public CallProviderForVas(VasFragment owner) {
		this.owner = owner;
	}

    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
