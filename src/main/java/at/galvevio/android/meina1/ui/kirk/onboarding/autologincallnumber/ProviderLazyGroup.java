package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import app.subscription.SubscriptionManager2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ProviderLazyGroup implements Function0 {
    public final AutologinCallNumberFragment fragment;

    public ProviderLazyGroup(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fetches SubscriptionManager2 from the fragment's Koin scope without qualifier or parameters.
     * Each invoke resolves again.
     */
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
    }
}
