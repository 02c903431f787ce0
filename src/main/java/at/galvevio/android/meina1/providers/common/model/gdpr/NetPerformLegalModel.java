/*
 * Holds a title string and an int layout value that are set only in the constructor and have no
 * setters, so they stay as first given.
 */
package at.galvevio.android.meina1.providers.common.model.gdpr;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

/**
 *
 *         Purpose:  Legal model
 *
 *
 */

public class NetPerformLegalModel extends ServiceModel {

    private String expanderTitle;

    private int expanderLayout;

    public NetPerformLegalModel(String expanderTitle, int expanderLayout) {
        this.expanderTitle = expanderTitle;
        this.expanderLayout = expanderLayout;
    }

    public String getExpanderTitle() {
        return expanderTitle;
    }

    public int getExpanderLayout() {
        return expanderLayout;
    }


}
