/*
 * Carries a set of call-number strings as ServiceData. As a Set it holds each number only once,
 * and it starts null until set.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.Set;

public class GetCustomNameRequestData extends ServiceData {
    private Set<String> callNumbers;


    public Set<String> getCallNumbers() {
        return callNumbers;
    }

    public void setCallNumbers(Set<String> callNumbers) {
        this.callNumbers = callNumbers;
    }
}
