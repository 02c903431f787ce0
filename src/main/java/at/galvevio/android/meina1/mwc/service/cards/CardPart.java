/*
 * Represents one card as read from JSON: ids, type, header, content, a single cardAction, a list
 * of actions and nested cards. getClueType turns the raw clueType string into a CardClueType with
 * a SERVICE fallback. dismissed is the only field without a @JsonProperty annotation.
 */
package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CardPart extends ServiceData {
    /**
     * Public string constants whose values match their names, for example NO_CARDS holds
     * "NO_CARDS", for use as trackingId values.
     */
    public final static String TRACKING_ID_ERROR = "ERROR";
    public final static String TRACKING_ID_NO_CARDS = "NO_CARDS";
    public final static String TRACKING_ID_NO_CONNECTION = "NO_CONNECTION";
    public final static String TRACKING_ID_SHOPFINDER = "SHOPFINDER";

	/**
	 * The fields are package-private, so other classes in this package can reach them directly
	 * without going through the accessors.
	 */
	@JsonProperty("actions")
	List<CardActionsDetailPart> actions;

	@JsonProperty("cardAction")
	CardActionDetailPart cardAction;

	/**
	 * There is no setter; the raw string comes only from JSON and is read as an enum through
	 * getClueType.
	 */
	@JsonProperty("clueType")
	String clueType;

	@JsonProperty("content")
	CardContentDetailPart content;

    boolean dismissed;

	@JsonProperty("header")
	CardHeaderDetailPart header;

	@JsonProperty("id")
	String id;

	/**
	 * Bound to the JSON key cards, the same key CardsDoc uses for its top-level list, so nested
	 * cards share the shape of top-level ones.
	 */
	@JsonProperty("cards")
	List<CardPart> subCards;

    @JsonProperty("subscriptionId")
    String subscriptionId;

    @JsonProperty("trackingId")
    String trackingId;

	@JsonProperty("type")
	String type;

	public List<CardActionsDetailPart> getActions() {
		return actions;
	}

	public CardActionDetailPart getCardAction() {
		return cardAction;
	}

	/**
	 * Compares the raw string case-sensitively with SERVICE, SALES and WARN in that order and
	 * returns the exact match. A null or unknown value falls back to SERVICE instead of throwing
	 * as valueOf would. For example, "WARN" gives WARN, while "warn" or "INFO" give SERVICE.
	 */
	public CardClueType getClueType() {
		if (this.clueType == null)
			return CardClueType.SERVICE;

		CardClueType cardClueType = CardClueType.SERVICE;
		if (this.clueType.equals(cardClueType.name()))
			return cardClueType;
		cardClueType = CardClueType.SALES;
		if (this.clueType.equals(cardClueType.name()))
			return cardClueType;
		cardClueType = CardClueType.WARN;
		if (this.clueType.equals(cardClueType.name()))
			return cardClueType;

		return CardClueType.SERVICE;
	}

	public CardContentDetailPart getContent() {
		return content;
	}

	public CardHeaderDetailPart getHeader() {
		return header;
	}

	public String getId() {
		return id;
	}

	public List<CardPart> getSubCards() {
		return subCards;
	}

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getType() {
		return type;
	}

    public boolean isDismissed() {
        return dismissed;
    }

    public void setActions(List<CardActionsDetailPart> actions) {
		this.actions = actions;
	}

	public void setCardAction(CardActionDetailPart cardAction) {
		this.cardAction = cardAction;
	}

	public void setContent(CardContentDetailPart content) {
		this.content = content;
	}

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setHeader(CardHeaderDetailPart header) {
		this.header = header;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSubCards(List<CardPart> subCards) {
		this.subCards = subCards;
	}

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setType(String type) {
		this.type = type;
	}
}
