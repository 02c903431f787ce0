/*
 * Adapts a Play Services success listener for autocomplete predictions to PlaceSuggestionsHandler,
 * forwarding each response as it is.
 */
package at.galvevio.android.meina1.ui.shop;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

public final class ShopListSuccessCallback implements OnSuccessListener<FindAutocompletePredictionsResponse> {
    /**
     * The handler that receives every successful prediction response.
     */
    public final PlaceSuggestionsHandler holder;

    public ShopListSuccessCallback(final PlaceSuggestionsHandler placeSuggestionsHandler) {
        this.holder = placeSuggestionsHandler;
    }

    @Override
    public final void onSuccess(final FindAutocompletePredictionsResponse response) {
        this.holder.invoke(response);
    }
}
