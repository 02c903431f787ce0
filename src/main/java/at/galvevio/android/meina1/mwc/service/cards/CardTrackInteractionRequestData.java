package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * Request of CARDS-TRACK-INTERACTION: the card the user interacted with.
 */
public class CardTrackInteractionRequestData extends ServiceData {

    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
