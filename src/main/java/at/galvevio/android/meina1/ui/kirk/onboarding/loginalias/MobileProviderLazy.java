/*
 * Typed Function0 that supplies UserDataManagementProvider to the login alias fragment, resolving
 * it from Koin on demand.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias;

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class MobileProviderLazy implements Function0<UserDataManagementProvider> {
    /**
     * The fragment's Koin scope is fetched at invoke time.
     */
    public final LoginAliasFragment fragment;

    public MobileProviderLazy(LoginAliasFragment loginAliasFragment) {
        this.fragment = loginAliasFragment;
    }

    /**
     * Resolves UserDataManagementProvider from the fragment's Koin scope with no qualifier or parameters.
     * Each invoke repeats the lookup.
     */
    @Override
    public final UserDataManagementProvider invoke() {
        // The untyped Koin result is cast here: Koin throws if the type has no definition, and a
        // binding of another type would throw ClassCastException.
        return (UserDataManagementProvider) AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(UserDataManagementProvider.class), null, null);
    }
}
