/*
 * Supplies the smartphone insurance fragment with a SmartPhoneInsuranceProvider resolved from that
 * fragment's Koin scope. The owner is fixed at construction, and each invoke call performs the
 * lookup.
 */
package at.galvevio.android.meina1.ui.smartphoneInsurance;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class InsuranceServiceProvider implements Function0 {

    public final MySmartPhoneInsuranceFragment owner;

    public InsuranceServiceProvider(MySmartPhoneInsuranceFragment mySmartPhoneInsuranceFragment) {
        this.owner = mySmartPhoneInsuranceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The lookup uses no qualifier and no parameters, so the unnamed
        // SmartPhoneInsuranceProvider definition visible to the owner's scope is returned, or Koin
        // throws if none is declared.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SmartPhoneInsuranceProvider.class), null, null);
    }
}
