/*
 * Wraps the list of greetings returned for a mobile box.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO for a GreetingsResult.
 *
 */
public class MobilboxGreetingsData extends ServiceData {
    /**
     * Starts as an empty list, so callers get a non-null list unless setGreetings passes null.
     */
    private List<MobilboxGreetingData> greetings = new ArrayList<>();

    public List<MobilboxGreetingData> getGreetings() {
        return greetings;
    }

    public void setGreetings(List<MobilboxGreetingData> greetings) {
        this.greetings = greetings;
    }
}
