/*
 * Warnings payload wrapping a list of warning entries; the getter hands back the stored list
 * itself.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class MessageCenterWarningsData extends ServiceData {

    private List<MessageCenterWarningData> warnings;

    public List<MessageCenterWarningData> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<MessageCenterWarningData> warnings) {
        this.warnings = warnings;
    }

}
