package at.galvevio.android.meina1.ui.shop;

import tasks.SuccessListener;

/**
 * Passes a successful task result unchanged to the place-fetch handler, which casts it to
 * FetchPlaceResponse.
 */
public final class ShopFinderSuccessCallback implements SuccessListener {
    public final PlaceFetchResponseHandler handler;

    public ShopFinderSuccessCallback(final PlaceFetchResponseHandler placeFetchResponseHandler) {
        this.handler = placeFetchResponseHandler;
    }

    @Override
    public final void onSuccess(final Object o) {
        this.handler.invoke(o);
    }
}
