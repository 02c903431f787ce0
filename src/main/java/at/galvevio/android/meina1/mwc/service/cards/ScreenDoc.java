/*
 * Holds the cards for one screen, keyed by position strings and carried by
 * CardForScreenResponseData. Lookups match keys by substring rather than by equality.
 */
package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class ScreenDoc extends ServiceData {
	@JsonProperty("cards")
	private Map<String, CardPart> cards = new HashMap<>();

	/**
	 * A null position returns null at once; otherwise the lookup uses the position's string key.
	 */
	public CardPart getCardForPosition(CardsForScreenPosition position) {
		if (null == position) {
			return null;
		}

		return getCardForPosition(position.getKey());
	}

	/**
	 * Scans every key and keeps the last one that contains position as a substring, returning null
	 * if none does. With several matches the winner depends on HashMap iteration order. For
	 * example, with keys "top_1" and "bottom", position "top" returns the card under "top_1". An
	 * empty position matches every key, and a null one throws from contains.
	 */
	public CardPart getCardForPosition(String position) {
		CardPart cardPart = null;

		for (String key : cards.keySet()) {
			if (key.contains(position)) {
				cardPart = cards.get(key);
			}
		}

		return cardPart;
	}

	/**
	 * put replaces any card already stored under the same key.
	 */
	public void addCard(String key, CardPart cardPart) {
		cards.put(key, cardPart);
	}

	public Map<String, CardPart> getCards() {
		return cards;
	}

	public void setCards(Map<String, CardPart> cards) {
		this.cards = cards;
	}
}
