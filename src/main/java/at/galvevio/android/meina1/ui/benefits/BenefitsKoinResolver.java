/*
 * Supplies the BenefitsScreenComponent for a MyBenefitsFragment from the Koin scope that
 * AppUtils.getKoinScope returns for that fragment. Each invoke call does a fresh lookup, and the
 * owner field only decides which fragment's scope is asked.
 */
package at.galvevio.android.meina1.ui.benefits;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class BenefitsKoinResolver implements Function0 {

    public final MyBenefitsFragment owner;

    public BenefitsKoinResolver(MyBenefitsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass<BenefitsScreenComponent> screenComponentClass = Reflection.getOrCreateKotlinClass(
            BenefitsScreenComponent.class
        );
        return AppUtils.getKoinScope(owner).get(screenComponentClass, null, null);
    }
}
