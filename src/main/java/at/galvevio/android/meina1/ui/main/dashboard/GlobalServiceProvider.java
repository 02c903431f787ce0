/*
 * Looks up GlobalService through Koin on behalf of a SubscribersRepository, waiting until invoke
 * is actually called.
 */
package at.galvevio.android.meina1.ui.main.dashboard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import services.GlobalService;

public final class GlobalServiceProvider implements Function0 {
    public final SubscribersRepository owner;

    public GlobalServiceProvider(SubscribersRepository subscribersRepository) {
        this.owner = subscribersRepository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The nulls passed to get mean no qualifier and no parameters, so the default
        // GlobalService definition is returned. A missing definition makes Koin throw at call
        // time.
        SubscribersRepository owner = this.owner;
        // Uses the owner's own scope if it has one, else Koin's root scope.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(GlobalService.class), null, null);
    }
}
