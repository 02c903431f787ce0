package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import extensions.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the BrowserDialogHelper from the insurance order fragment's Koin scope. The lookup
 * happens on invoke, not at construction.
 */
public final class ContentManagerResolver implements Function0 {
    public final SmartPhoneInsuranceOrderOptionFragment fragment;

    public ContentManagerResolver(SmartPhoneInsuranceOrderOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
