package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ProviderLazyMobile implements Function0 {
    public final AutologinCallNumberFragment fragment;

    public ProviderLazyMobile(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Looks up UserDataManagementProvider in the fragment's Koin scope with no qualifier or parameters. Each
     * call performs a fresh lookup.
     */
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(UserDataManagementProvider.class), null, null);
    }
}
