/*
 * Plain bean for one option in a MyOptions response, read and written only through paired
 * accessors with no validation or derivation between fields. Boolean flags start false, and every
 * object field starts null until its setter runs. Readers must therefore handle missing amounts,
 * duration, URL, texts and description list.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options;

import at.galvevio.android.meina1.mwc.service.common.DurationUnit;
import at.galvevio.android.meina1.mwc.service.common.ParsedDescription;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;

/**
 * Abstracted view model for the service data of a MyOptions request via MWC.
 */
public class MyOptionModel extends ServiceModel {

	private String id;
	private String name;
	private boolean pending;
	/**
	 * The two amounts are kept as separate BigDecimals. Neither setter checks or derives the
	 * other, so whoever maps the response must fill both.
	 */
	private BigDecimal currentAmount;
	private BigDecimal strokedAmount;
	private DurationUnit duration;
	private String description;
	private URL descriptionUrl;
	private boolean ringBackTone;
	private boolean indexed;
	/**
	 * Both end values are held as ready-to-show text, and this class does no date parsing or
	 * formatting. Any change of format happens where the value is set.
	 */
	private String commitmentEndFormatted;
	private String serviceEndFormatted;
	private List<ParsedDescription> parsedDescriptions;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public BigDecimal getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(BigDecimal currentAmount) {
		this.currentAmount = currentAmount;
	}

	public BigDecimal getStrokedAmount() {
		return strokedAmount;
	}

	public void setStrokedAmount(BigDecimal strokedAmount) {
		this.strokedAmount = strokedAmount;
	}

	public DurationUnit getDuration() {
		return duration;
	}

	/**
	 * The parameter is named for its type, but it is stored in the duration field that getDuration
	 * returns.
	 */
	public void setDuration(DurationUnit durationUnit) {
		this.duration = durationUnit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public URL getDescriptionUrl() {
		return descriptionUrl;
	}

	public void setDescriptionUrl(URL descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	public boolean isRingBackTone() {
		return ringBackTone;
	}

	public void setRingBackTone(boolean ringBackTone) {
		this.ringBackTone = ringBackTone;
	}

	public boolean isIndexed() {
		return indexed;
	}

	/**
	 * Sets if a {@link MyOptionModel} has been indexed.
	 *
	 * @param indexed true if it has been indexed, false if not.
	 */
	public void setIndexed(boolean indexed) {
		this.indexed = indexed;
	}

	public String getCommitmentEndFormatted() {
		return commitmentEndFormatted;
	}

	public void setCommitmentEndFormatted(String commitmentEndFormatted) {
		this.commitmentEndFormatted = commitmentEndFormatted;
	}

	public String getServiceEndFormatted() {
		return serviceEndFormatted;
	}

	public void setServiceEndFormatted(String serviceEndFormatted) {
		this.serviceEndFormatted = serviceEndFormatted;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes are seen by every other holder of
	 * this model. It is null until setParsedDescriptions runs.
	 */
	public List<ParsedDescription> getParsedDescriptions() {
		return parsedDescriptions;
	}

	public void setParsedDescriptions(List<ParsedDescription> parsedDescriptions) {
		this.parsedDescriptions = parsedDescriptions;
	}

}
