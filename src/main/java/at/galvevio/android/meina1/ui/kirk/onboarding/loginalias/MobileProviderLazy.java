package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias;

import at.galvevio.android.meina1.providers.mobile.MobileProvider2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class MobileProviderLazy implements Function0<MobileProvider2> {
    public final LoginAliasFragment fragment;

    public MobileProviderLazy(LoginAliasFragment loginAliasFragment) {
        this.fragment = loginAliasFragment;
    }

    /**
     * Resolves MobileProvider2 from the fragment's Koin scope with no qualifier or parameters.
     * Each invoke repeats the lookup.
     */
    @Override
    public final MobileProvider2 invoke() {
        return (MobileProvider2) AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(MobileProvider2.class), null, null);
    }
}
