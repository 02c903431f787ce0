/*
 * A ServiceModel for free-unit data: a list of InfoGaugeData gauges, a ScreenDoc, and
 * billing-cycle and updated-at strings. Each setter stores the given reference as is.
 */
package at.galvevio.android.meina1.providers.common.model.gauge;

import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class FreeUnitModel extends ServiceModel {

	/**
	 * Starts as an empty list, so getGauges never returns null unless setGauges was given null.
	 */
	private List<InfoGaugeData> gauges = new ArrayList<>();

	public List<InfoGaugeData> getGauges() {
		return gauges;
	}

	public void setGauges(List<InfoGaugeData> gauges) {
		this.gauges = gauges;
	}

	private ScreenDoc screenDoc;

	/**
	 * @return the screenDoc
	 */
	public ScreenDoc getScreenDoc() {
		return screenDoc;
	}

	/**
	 * @param screenDoc
	 *            the screenDoc to set
	 */
	public void setScreenDoc(ScreenDoc screenDoc) {
		this.screenDoc = screenDoc;
	}

	private String billingCycle;

	public String getBillingCycle() {
		return billingCycle;
	}

	public void setBillingCycle(String billingCycle) {
		this.billingCycle = billingCycle;
	}

	private String updatedAt;

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}


}
