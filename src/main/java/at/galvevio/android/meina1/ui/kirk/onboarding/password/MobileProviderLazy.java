/*
 * Lets KirkPasswordFragment get its UserDataManagementProvider on demand. As a Function0 it can
 * back a lazy delegate, so the Koin lookup runs only when invoke is called. The owner fragment's
 * Koin scope must be reachable at that point. The result is returned as a plain Object, so the
 * caller does the cast.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MobileProviderLazy implements Function0 {
    public final KirkPasswordFragment owner;

    public MobileProviderLazy(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Resolves UserDataManagementProvider from the fragment's Koin scope on every call, with no qualifier or
     * parameters.
     */
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(UserDataManagementProvider.class), null, null);
    }
}
