/*
 * Describes one action shown on a card: its type, title, url and target, plus a contract and an
 * additionals map. Jackson maps each field through the JSON name in its annotation. The
 * four-argument constructor fills only type, title, url and target. contract and additionals have
 * getters but no setters in this class, so here they are filled only from JSON.
 */
package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class CardActionsDetailPart extends ServiceData {
	@JsonProperty("type")
	private CardActionType type;

	@JsonProperty("title")
	private String title;

	@JsonProperty("url")
	private String url;

	@JsonProperty("target")
	private ActionTarget target;

	/** Address of the form this action opens. */
	@JsonProperty("contract")
	private String contract;

	/** Extra fields the form is opened with. */
	@JsonProperty("additionals")
	private Map<String, String> additionals;

	/**
	 * Jackson needs this no-argument constructor to create the object before it fills the
	 * annotated fields.
	 */
	public CardActionsDetailPart() {

	}

	/**
	 * Leaves contract and additionals null, since they are not parameters.
	 */
	public CardActionsDetailPart(CardActionType type, String title, String url, ActionTarget target) {
		this.type = type;
		this.title = title;
		this.url = url;
		this.target = target;
	}

	public String getContract() {
		return contract;
	}

	public Map<String, String> getAdditionals() {
		return additionals;
	}

	public ActionTarget getTarget() {
		return target;
	}

	public String getTitle() {
		return title;
	}

	public CardActionType getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setTarget(ActionTarget target) {
		this.target = target;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(CardActionType type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
