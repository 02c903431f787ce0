/*
 * Lazily supplies a PrivacySettingsHelper for MyInvoicesAbstractFragment. Each invoke asks the
 * Koin instance reached through the fragment for that type, with no qualifier or parameters,
 * rather than resolving it from an activity scope.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MyInvoicesAbstractPrivacySettingsHelperLookup implements Function0<PrivacySettingsHelper> {

    public final MyInvoicesAbstractFragment fragment;

    public MyInvoicesAbstractPrivacySettingsHelperLookup(MyInvoicesAbstractFragment myInvoicesAbstractFragment) {
        fragment = myInvoicesAbstractFragment;
    }

    @Override
    public final PrivacySettingsHelper invoke() {
        return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(PrivacySettingsHelper.class), null, null);
    }

}
