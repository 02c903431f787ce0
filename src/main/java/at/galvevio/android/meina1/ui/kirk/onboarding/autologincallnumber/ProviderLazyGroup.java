/*
 * Function0 that gives the autologin fragment its SubscriberContext by resolving it from Koin on
 * demand.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ProviderLazyGroup implements Function0 {
    /**
     * Its Koin scope is taken at invoke time, not at construction.
     */
    public final AutologinCallNumberFragment fragment;

    public ProviderLazyGroup(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fetches SubscriberContext from the fragment's Koin scope without qualifier or parameters.
     * Each invoke resolves again.
     */
    @Override
    public final Object invoke() {
        // If the scope has no matching definition, Koin's get throws instead of returning null.
        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
