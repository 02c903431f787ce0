/*
 * A ServiceModel that also carries a list of CardPart offers; the setter stores the given list
 * reference and the getter returns that same reference.
 */
package at.galvevio.android.meina1.providers.common.model;

import at.galvevio.android.meina1.mwc.service.cards.CardPart;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.List;

public class OfferModel extends ServiceModel {

	private List<CardPart> offers;

	/**
	 * @param offers
	 *            the offers to set
	 */
	public void setOffers(List<CardPart> offers) {
		this.offers = offers;
	}

	/**
	 * @return the offers
	 */
	public List<CardPart> getOffers() {
		return offers;
	}

}
