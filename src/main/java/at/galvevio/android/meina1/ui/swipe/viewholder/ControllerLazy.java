/*
 * Deferred lookup, through Koin, of the CardActionController used by a
 * SwipeOverviewFactViewHolder.
 */
package at.galvevio.android.meina1.ui.swipe.viewholder;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ControllerLazy implements Function0 {
    public final SwipeOverviewFactViewHolder owner;

    public ControllerLazy(SwipeOverviewFactViewHolder swipeOverviewFactViewHolder) {
        this.owner = swipeOverviewFactViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SwipeOverviewFactViewHolder swipeOverviewFactViewHolder = this.owner;
        // A holder that is a KoinScopeComponent resolves from its own scope; otherwise the root
        // scope of its Koin instance is used. Each invoke repeats the lookup, with no qualifier
        // and no parameters.
        return ((Object) swipeOverviewFactViewHolder instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) swipeOverviewFactViewHolder).getScope()
                : KoinComponent.DefaultImpls.getKoin(swipeOverviewFactViewHolder).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
