/*
 * Holds the top-level dashboard card list with a reloadId, carried by CardDashboardResponseData.
 * cards starts as an empty list so addCard works on a fresh instance, and addCard returns this for
 * chaining.
 */
package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class CardsDoc extends ServiceData {
	@JsonProperty("reloadId")
    private String reloadId;

    /**
     * setCards replaces this list outright; passing null makes a later addCard throw
     * NullPointerException.
     */
    @JsonProperty("cards")
    private List<CardPart> cards = new ArrayList<>();

	public CardsDoc addCard(CardPart cardPart) {
		cards.add(cardPart);
		return this;
	}

	public List<CardPart> getCards() {
		return cards;
	}

    public String getReloadId() {
        return reloadId;
    }

    public void setCards(List<CardPart> cards) {
        this.cards = cards;
    }

    public void setReloadId(String reloadId) {
        this.reloadId = reloadId;
    }
}
