/*
 * The rating is a boxed Boolean, so besides true and false it can be null when no choice was set.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * Request of HAS-RATE-ART: whether the article helped.
 */
public class RateArticleRequestData extends ServiceData {

    private Boolean helpful;

    public Boolean getHelpful() {
        return helpful;
    }

    public void setHelpful(Boolean helpful) {
        this.helpful = helpful;
    }
}
