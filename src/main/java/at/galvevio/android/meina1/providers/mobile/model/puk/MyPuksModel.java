/*
 * Service model holding three independent strings, one for the main card and two for extra cards;
 * each stays null until its setter is called, and the setters store any value, including null,
 * without checks.
 */
package at.galvevio.android.meina1.providers.mobile.model.puk;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class MyPuksModel extends ServiceModel {

    private String mainCard;
    private String xtraCard1;
    private String xtraCard2;

    public String getMainCard() {
        return mainCard;
    }

    public String getXtraCard1() {
        return xtraCard1;
    }

    public String getXtraCard2() {
        return xtraCard2;
    }

    public void setMainCard(String mainCard) {
        this.mainCard = mainCard;
    }

    public void setXtraCard1(String xtraCard1) {
        this.xtraCard1 = xtraCard1;
    }

    public void setXtraCard2(String xtraCard2) {
        this.xtraCard2 = xtraCard2;
    }
}
