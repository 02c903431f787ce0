/*
 * Resolves a ContractProvider for EnterKKWOverlayFragment when invoked, fetching it from that
 * fragment's Koin scope by Kotlin class with null qualifier and parameters, so the lookup happens
 * at call time, not at construction.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.common.ContractProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ContractProviderForEnterKkwOverlay implements Function0 {

	public final EnterKKWOverlayFragment owner;
    public ContractProviderForEnterKkwOverlay(EnterKKWOverlayFragment owner) {
		this.owner = owner;
	}

    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ContractProvider.class), null, null);
    }
}
