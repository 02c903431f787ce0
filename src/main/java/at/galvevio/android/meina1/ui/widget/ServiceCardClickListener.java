/*
 * Click listener for a card action on a ServiceClueView. First it sets the action's title as the
 * click text. Then, if the view has a lifecycle owner, it builds a
 * ServiceClueView$applyCardModel$3$1 block from the view, detail part and card part. That block is
 * handed to BuildersKt.b with the owner's lifecycle scope.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart;
import at.galvevio.android.meina1.mwc.service.cards.CardPart;

import kotlinx.coroutines.BuildersKt;
import app.helpers.LifecycleOwnerFinder;

public final class ServiceCardClickListener implements View.OnClickListener {
    public final ServiceClueView view;
    /**
     * The detail part supplies the title set on click, and both parts go to the block unchanged.
     */
    public final CardActionsDetailPart detailPart;
    public final CardPart cardPart;

    public ServiceCardClickListener(ServiceClueView view, CardActionsDetailPart detailPart, CardPart cardPart) {
        this.view = view;
        this.detailPart = detailPart;
        this.cardPart = cardPart;
    }

    @Override
    public final void onClick(View it) {
        // The action's title becomes the click text before the owner lookup, so it changes even when no
        // lifecycle owner is found.
        this.view.setClickText(this.detailPart.getTitle());
        LifecycleOwner owner = LifecycleOwnerFinder.findLifecycleOwner(this.view);
        // With no owner, the click text has already changed but no block is built.
        if (owner != null) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
            // Each click builds its own block, so repeated clicks each hand over one with the same
            // three parts.
            BuildersKt.b(scope, null, new ServiceClueView$applyCardModel$3$1(this.view, this.detailPart, this.cardPart, null), 3);
        }
    }
}
