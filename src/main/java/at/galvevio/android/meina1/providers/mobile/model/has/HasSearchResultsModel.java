/*
 * Single-select list of search results with String ids, adding no members.
 */
package at.galvevio.android.meina1.providers.mobile.model.has;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class HasSearchResultsModel extends SingleSelectListModel<String> {

}
