/*
 * Resolves a CardService from Koin for a CardsForScreenProvider each time it is invoked, so it can
 * be handed to a lazy holder or any other no-argument caller.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.CardService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CardsForScreenCardServiceProvider implements Function0<CardService> {
    public final CardsForScreenProvider component;

    public CardsForScreenCardServiceProvider(CardsForScreenProvider component) {
        this.component = component;
    }

    @Override
    public final CardService invoke() {
        // A scoped component supplies its own scope, and any other component falls back to the
        // root scope of its Koin instance. A null qualifier and null parameters select the
        // unqualified CardService definition.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CardService.class), null, null);
    }
}
