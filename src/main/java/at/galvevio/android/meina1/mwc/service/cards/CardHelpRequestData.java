package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.Map;

/**
 * Request of CARDS-HAS: the context the help is asked from (calledFrom: the screen id).
 */
public class CardHelpRequestData extends ServiceData {

    private Map<String, String> context;

    public Map<String, String> getContext() {
        return context;
    }

    public void setContext(Map<String, String> context) {
        this.context = context;
    }
}
