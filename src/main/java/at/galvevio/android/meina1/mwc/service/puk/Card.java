package at.galvevio.android.meina1.mwc.service.puk;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * One SIM card of the subscription with its PUK.
 */
public class Card extends ServiceData {
    private String puk1;

    public String getPuk1() {
        return puk1;
    }

    public void setPuk1(String puk1) {
        this.puk1 = puk1;
    }
}
