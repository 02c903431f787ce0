package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PasswordViewModelLazy implements Function0 {
    public final KirkPasswordFragment owner;

    public PasswordViewModelLazy(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Resolves SubscriberContext from the fragment's Koin scope on every call, with no
     * qualifier or parameters.
     */
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
