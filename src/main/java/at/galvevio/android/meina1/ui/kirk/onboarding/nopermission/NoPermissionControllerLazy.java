/*
 * Supplies the LoginController for NoPermissionFragment as a Kotlin Function0, so it can back a
 * lazy property. Each invoke asks the fragment's Koin scope for LoginController with no qualifier
 * or parameters, and then casts the result.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.app.controller.LoginController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class NoPermissionControllerLazy implements Function0<LoginController> {
    public final NoPermissionFragment owner;

    public NoPermissionControllerLazy(NoPermissionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final LoginController invoke() {
        return (LoginController) AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
