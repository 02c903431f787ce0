/*
 * Service payload for invoice details: a paper-bill flag, a trial info value, a list of top facts
 * and a list of invoice types that can be changed to.
 */
package at.galvevio.android.meina1.mwc.service.inv;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.common.e;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailData extends ServiceData {

	private Boolean isPaperbillCustomer;
	private b trialInfo ;
	/**
	 * Both lists start empty and their getters return the same instances, so callers may add to
	 * them directly; the setters replace them and accept null.
	 */
	private List<Object> invoiceTopFacts    = new ArrayList<>();
	private List<e> changeToInvoiceTypes = new ArrayList<>();

	public InvoiceDetailData() {
		super();
	}
	/**
	 * Returns a Boolean wrapper, which stays null until it is set.
	 */
	public Boolean getIsPaperbillCustomer() {
		return isPaperbillCustomer;
	}
	public void setIsPaperbillCustomer(Boolean isPaperbillCustomer) {
		this.isPaperbillCustomer = isPaperbillCustomer;
	}

	public b getTrialInfo() {
		return trialInfo;
	}
	public void setTrialInfo(b trialInfo) {
		this.trialInfo = trialInfo;
	}
	public List<Object> getInvoiceTopFacts() {
		return invoiceTopFacts;
	}

	public void setInvoiceTopFacts(List<Object> invoiceTopFacts) {
		this.invoiceTopFacts = invoiceTopFacts;
	}
	
	public List<e> getChangeToInvoiceTypes() {
		return this.changeToInvoiceTypes;
	}
	
	public void setChangeToInvoiceTypes(List<e> invoiceTypes) {
		this.changeToInvoiceTypes = invoiceTypes;
	}
}
