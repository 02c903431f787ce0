package at.galvevio.android.meina1.providers.mobile.model.has;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;

/**
 * An item of a search result.
 */
public abstract class HasSearchResultModel extends SingleSelectItemModel<String> {
}
