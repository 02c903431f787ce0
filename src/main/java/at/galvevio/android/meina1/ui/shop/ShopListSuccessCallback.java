package at.galvevio.android.meina1.ui.shop;

import tasks.SuccessListener;

/**
 * Passes a successful task result unchanged to the place suggestions handler.
 */
public final class ShopListSuccessCallback implements SuccessListener {
    public final PlaceSuggestionsHandler holder;

    public ShopListSuccessCallback(final PlaceSuggestionsHandler placeSuggestionsHandler) {
        this.holder = placeSuggestionsHandler;
    }

    @Override
    public final void onSuccess(final Object o) {
        this.holder.invoke(o);
    }
}
