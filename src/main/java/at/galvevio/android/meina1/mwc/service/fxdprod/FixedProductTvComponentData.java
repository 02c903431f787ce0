/*
 * Describes the TV part of a fixed product: account id, technical subscriber and TV options, each
 * option tagged by FixedProductTvSpecialType.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import java.util.ArrayList;
import java.util.List;

public class FixedProductTvComponentData extends AbstractFixedProductComponentData {
    private String aonAccountId;
    private FixedProductTvTechnicalSubscriberData technicalSubscriber;
    /**
     * Starts as an empty list so addOption works on a fresh object; getOptions hands out this same
     * list, so callers that modify it change the component.
     */
    private List<FixedProductTvOptionData> options = new ArrayList<>();

    public void addOption(FixedProductTvOptionData option) {
        options.add(option);
    }

    public String getAonAccountId() {
        return aonAccountId;
    }

    public List<FixedProductTvOptionData> getOptions() {
        return options;
    }

    public FixedProductTvTechnicalSubscriberData getTechnicalSubscriber() {
        return technicalSubscriber;
    }

    public void setAonAccountId(String aonAccountId) {
        this.aonAccountId = aonAccountId;
    }

    /**
     * Replaces the list reference; passing null makes a later addOption throw
     * NullPointerException.
     */
    public void setOptions(List<FixedProductTvOptionData> options) {
        this.options = options;
    }

    public void setTechnicalSubscriber(FixedProductTvTechnicalSubscriberData technicalSubscriber) {
        this.technicalSubscriber = technicalSubscriber;
    }
}
