/*
 * Deprecated fixed-internet component that adds an aonAccountId and a list of fixed-internet
 * options to the shared component fields.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FixedProductInternetFixedComponentData extends AbstractFixedProductComponentData {
    private String aonAccountId;
    /**
     * Starts as an empty list so addOption works before setOptions is called; after
     * setOptions(null), addOption throws NullPointerException.
     */
    private List<FixedProductInternetFixedOptionData> options = new ArrayList<FixedProductInternetFixedOptionData>();

    public void addOption(final FixedProductInternetFixedOptionData option) {
        this.options.add(option);
    }

    public String getAonAccountId() {
        return aonAccountId;
    }
    
    public List<FixedProductInternetFixedOptionData> getOptions() {
        return options;
    }

    public void setAonAccountId(final String aonAccountId) {
        this.aonAccountId = aonAccountId;
    }

    /**
     * Replaces the list by reference, so later addOption calls grow the caller's list.
     */
    public void setOptions(final List<FixedProductInternetFixedOptionData> options) {
        this.options = options;
    }
}
