/*
 * Single-select list of roaming limit choices with String ids, plus a hardLimit flag that is set
 * and read separately from the selection.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class CallRoamingLimitsModel extends SingleSelectListModel<String> {

    private boolean hardLimit;

    public boolean isHardLimit() {
        return hardLimit;
    }

    public void setHardLimit(boolean hardLimit) {
        this.hardLimit = hardLimit;
    }

}
