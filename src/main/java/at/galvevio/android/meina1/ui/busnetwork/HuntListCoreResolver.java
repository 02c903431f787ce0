/*
 * Resolves the BrowserDialogHelper from the Koin scope that AppUtils.getKoinScope gives for a
 * HuntingGroupDetailsFragment. The null qualifier and null parameters request the unnamed
 * definition with no injected arguments, and each invoke repeats the lookup.
 */
package at.galvevio.android.meina1.ui.busnetwork;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class HuntListCoreResolver implements Function0 {

    public final HuntingGroupDetailsFragment owner;

    public HuntListCoreResolver(HuntingGroupDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass<BrowserDialogHelper> helperClass = Reflection.getOrCreateKotlinClass(
            BrowserDialogHelper.class
        );
        return AppUtils.getKoinScope(owner).get(helperClass, null, null);
    }
}
