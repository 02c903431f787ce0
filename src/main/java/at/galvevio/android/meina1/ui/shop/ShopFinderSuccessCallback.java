/*
 * Adapts a Play Services task success listener to PlaceFetchResponseHandler, passing each
 * FetchPlaceResponse through unchanged and ignoring the handler's Unit result.
 */
package at.galvevio.android.meina1.ui.shop;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

public final class ShopFinderSuccessCallback implements OnSuccessListener<FetchPlaceResponse> {
    public final PlaceFetchResponseHandler handler;

    public ShopFinderSuccessCallback(final PlaceFetchResponseHandler placeFetchResponseHandler) {
        this.handler = placeFetchResponseHandler;
    }

    @Override
    public final void onSuccess(final FetchPlaceResponse response) {
        this.handler.invoke(response);
    }
}
