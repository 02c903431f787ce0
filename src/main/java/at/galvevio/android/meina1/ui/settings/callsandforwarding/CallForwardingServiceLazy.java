package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves CallProvider from the owner's Koin scope on each invoke, with no qualifier or
 * parameters, as CallProviderForVas does.
 */
public final class CallForwardingServiceLazy implements Function0 {

	public final CallForwardingFragment owner;

	public CallForwardingServiceLazy(CallForwardingFragment owner) {
		this.owner  = owner;
	}

    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
