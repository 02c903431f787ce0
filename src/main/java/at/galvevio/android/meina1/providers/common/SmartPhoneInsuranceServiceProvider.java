/*
 * Supplies the SmartPhoneInsuranceService to a SmartPhoneInsuranceProvider by resolving it from
 * Koin on each invocation.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SmartPhoneInsuranceServiceProvider implements Function0<SmartPhoneInsuranceService> {
    public final SmartPhoneInsuranceProvider component;

    public SmartPhoneInsuranceServiceProvider(SmartPhoneInsuranceProvider component) {
        this.component = component;
    }

    @Override
    public final SmartPhoneInsuranceService invoke() {
        // When the component implements KoinScopeComponent, its scope serves the lookup; otherwise
        // the root scope does. A null qualifier and null parameters pick the unqualified
        // definition.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SmartPhoneInsuranceService.class), null, null);
    }
}
