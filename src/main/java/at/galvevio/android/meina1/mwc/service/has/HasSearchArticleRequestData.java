/*
 * Carries a single field q, the search text, which stays null until setQ is called.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * Request of HAS-SEARCH-ART: the search text.
 */
public class HasSearchArticleRequestData extends ServiceData {

    private String q;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }
}
