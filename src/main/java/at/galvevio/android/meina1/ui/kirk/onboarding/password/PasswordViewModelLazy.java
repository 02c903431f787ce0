package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.subscription.SubscriptionManager2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PasswordViewModelLazy implements Function0 {
    public final KirkPasswordFragment owner;

    public PasswordViewModelLazy(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Resolves SubscriptionManager2 from the fragment's Koin scope on every call, with no
     * qualifier or parameters.
     */
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
    }
}
