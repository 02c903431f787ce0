/*
 * Resolves a BrowserDialogHelper from the Koin scope of the
 * OrderSmartPhoneInsuranceOptionFragment.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BrowserDialogHelperProviderForOrderSmartPhoneInsuranceOption implements Function0 {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;

    public BrowserDialogHelperProviderForOrderSmartPhoneInsuranceOption(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Both the qualifier and the parameters are null, so Koin picks the unqualified
        // BrowserDialogHelper definition visible from the fragment's scope each time invoke runs.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
