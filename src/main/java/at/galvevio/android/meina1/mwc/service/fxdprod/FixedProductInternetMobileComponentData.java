/*
 * Mobile-internet component that adds an aonAccountId and a list of mobile-internet options to the
 * shared component fields, without the deprecation mark of the fixed-internet one.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import java.util.ArrayList;
import java.util.List;

public class FixedProductInternetMobileComponentData extends AbstractFixedProductComponentData {
    private String aonAccountId;
    /**
     * Starts empty so addOption works at once. setOptions swaps in the caller's list, and passing
     * null there makes addOption throw NullPointerException.
     */
    private List<FixedProductInternetMobileOptionData> options = new ArrayList<FixedProductInternetMobileOptionData>();

    public void addOption(final FixedProductInternetMobileOptionData option) {
        this.options.add(option);
    }

    public String getAonAccountId() {
        return aonAccountId;
    }
    
    public List<FixedProductInternetMobileOptionData> getOptions() {
        return options;
    }

    public void setAonAccountId(final String aonAccountId) {
        this.aonAccountId = aonAccountId;
    }

    public void setOptions(final List<FixedProductInternetMobileOptionData> options) {
        this.options = options;
    }
}
