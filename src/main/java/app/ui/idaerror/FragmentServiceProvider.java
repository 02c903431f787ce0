/*
 * Resolves the remote-config object from the fragment's Koin scope on each invoke, by class alone,
 * with no qualifier or parameters.
 */
package app.ui.idaerror;

import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FragmentServiceProvider implements Function0<MeinA1RemoteConfig> {
    public final LoginIdAustriaErrorFragment fragment;

    public FragmentServiceProvider(LoginIdAustriaErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        return (MeinA1RemoteConfig) AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
