/*
 * Carries a tariff change request: the chosen offer id, invoice type, notification target and
 * selected options. Options can be appended one at a time or replaced as a whole list.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode;

import java.util.ArrayList;
import java.util.List;

public class ChangeTariffRequestData extends ServiceData {
	private SelectedNotificationData notification;

	/**
	 * Reads 0 until set.
	 */
	private int offerId;
	private InvoiceTypeCode selectedInvoiceTypeCode;
	/**
	 * Starts empty, so addSelectedOption works on a fresh instance without a setter call first.
	 */
	private List<SelectedOptionData> selectedOptions = new ArrayList<SelectedOptionData>();

	/**
	 * Appends in call order and accepts duplicates. After setSelectedOptions(null) this throws
	 * NullPointerException, and after an unmodifiable list is set it throws
	 * UnsupportedOperationException.
	 */
	public void addSelectedOption(final SelectedOptionData selectedOption) {
		selectedOptions.add(selectedOption);
	}

	public SelectedNotificationData getNotification() {
		return notification;
	}

	public int getOfferId() {
		return offerId;
	}

	public InvoiceTypeCode getSelectedInvoiceTypeCode() {
		return selectedInvoiceTypeCode;
	}

	public List<SelectedOptionData> getSelectedOptions() {
		return selectedOptions;
	}

	public void setNotification(final SelectedNotificationData notification) {
		this.notification = notification;
	}

	public void setOfferId(final int offerId) {
		this.offerId = offerId;
	}

	public void setSelectedInvoiceTypeCode(final InvoiceTypeCode selectedInvoiceTypeCode) {
		this.selectedInvoiceTypeCode = selectedInvoiceTypeCode;
	}

	public void setSelectedOptions(final List<SelectedOptionData> selectedOptions) {
		this.selectedOptions = selectedOptions;
	}
}
