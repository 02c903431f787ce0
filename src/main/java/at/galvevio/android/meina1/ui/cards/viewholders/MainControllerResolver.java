/*
 * Supplies a CardActionController for a CardViewHolder through Koin, looking it up again each time
 * invoke runs. The scope is chosen per call from the holder's runtime type.
 */
package at.galvevio.android.meina1.ui.cards.viewholders;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class MainControllerResolver implements Function0 {

    public final CardViewHolder owner;

    public MainControllerResolver(CardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Casting through Object keeps the instanceof test legal for any owner type. The two nulls
        // mean no qualifier and no parameters, so the unnamed controller definition is returned.
        KClass<CardActionController> controllerClass = Reflection.getOrCreateKotlinClass(
            CardActionController.class
        );
        // Owner's own scope if it has one, else the root scope
        return ((Object) owner instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) owner).getScope()
            : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
            .get(controllerClass, null, null);
    }
}
