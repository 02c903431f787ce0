/*
 * Hands the smartphone insurance fragment a PriceFormatter taken from the fragment's Koin scope
 * each time invoke runs.
 */
package at.galvevio.android.meina1.ui.smartphoneInsurance;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PriceFormatterServiceProvider implements Function0 {

    public final MySmartPhoneInsuranceFragment owner;

    public PriceFormatterServiceProvider(MySmartPhoneInsuranceFragment mySmartPhoneInsuranceFragment) {
        this.owner = mySmartPhoneInsuranceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both qualifier and parameters are null, so the lookup matches only an unqualified
        // PriceFormatter definition reachable from the owner's scope.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
