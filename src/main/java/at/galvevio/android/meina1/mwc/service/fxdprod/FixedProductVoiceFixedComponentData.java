/*
 * The fixed voice part of a product: one call number plus a list of fixed voice options.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;

import java.util.ArrayList;
import java.util.List;

public class FixedProductVoiceFixedComponentData extends AbstractFixedProductComponentData {
    private CallNumberData callNumber;
    /**
     * Empty at construction so addOption can append at once; setOptions swaps the reference, and a
     * null passed there breaks later addOption calls.
     */
    private List<FixedProductVoiceFixedOptionData> options = new ArrayList<>();

    public void addOption(FixedProductVoiceFixedOptionData option) {
        options.add(option);
    }

    public CallNumberData getCallNumber() {
        return callNumber;
    }

    public List<FixedProductVoiceFixedOptionData> getOptions() {
        return options;
    }

    public void setCallNumber(CallNumberData callNumber) {
        this.callNumber = callNumber;
    }

    public void setOptions(List<FixedProductVoiceFixedOptionData> options) {
        this.options = options;
    }
}
