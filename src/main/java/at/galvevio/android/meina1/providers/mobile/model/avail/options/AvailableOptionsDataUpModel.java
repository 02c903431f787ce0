package at.galvevio.android.meina1.providers.mobile.model.avail.options;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Purpose:  Model for data speed up.
 */
public class AvailableOptionsDataUpModel extends ServiceModel {

    // the list of avail options
    private List<AvailableOptionModel> options = new ArrayList<AvailableOptionModel>();

    /**
     * Returns the live list, so callers' changes alter this model. It starts empty, not null,
     * unless setOptions passes null.
     */
    public List<AvailableOptionModel> getOptions() {
        return options;
    }

    public void setOptions(List<AvailableOptionModel> options) {
        this.options = options;
    }
}
