/*
 * Holds three independent Card slots, one for the main card and two for extra cards. Each slot is
 * a plain field behind a getter and setter and stays null until it is set.
 */
package at.galvevio.android.meina1.mwc.service.puk;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class PukData extends ServiceData {

    private Card mainCard;

    private Card xtraCard1;

    private Card xtraCard2;

    public Card getMainCard() {
        return mainCard;
    }

    public Card getXtraCard1() {
        return xtraCard1;
    }

    public Card getXtraCard2() {
        return xtraCard2;
    }

    public void setMainCard(Card mainCard) {
        this.mainCard = mainCard;
    }

    public void setXtraCard1(Card xtraCard1) {
        this.xtraCard1 = xtraCard1;
    }

    public void setXtraCard2(Card xtraCard2) {
        this.xtraCard2 = xtraCard2;
    }

}
