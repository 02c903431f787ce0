/*
 * Single-select list of articles whose items use String ids.
 */
package at.galvevio.android.meina1.providers.mobile.model.has;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class HasArticlesModel extends SingleSelectListModel<String> {
}
