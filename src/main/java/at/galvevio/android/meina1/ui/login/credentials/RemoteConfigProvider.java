/*
 * On each call, looks up the MeinA1RemoteConfig instance in the fragment's Koin scope, with no
 * qualifier and no parameters, and returns it untyped as the Function0 result.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class RemoteConfigProvider implements Function0 {

    public final LoginCredentialsFragment fragment;

    public RemoteConfigProvider(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {

        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
