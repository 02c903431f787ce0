/*
 * Listener that ignores every selection. It fits wherever a SingleSelectItemListener is required
 * but no reaction is wanted.
 */
package at.galvevio.android.meina1.ui.core.views;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;

public final class NoOpSingleSelectListener implements SingleSelectItemListener {

    @Override
    public final void onItemSelected(SingleSelectItemModel item) {
    }
}
