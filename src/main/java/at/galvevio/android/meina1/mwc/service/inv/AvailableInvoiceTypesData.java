/*
 * Holds a list of InvoiceTypeData under the name changeToInvoiceTypes. The list starts empty, and
 * the setter swaps in the caller's list itself.
 */
package at.galvevio.android.meina1.mwc.service.inv;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeData;

import java.util.ArrayList;
import java.util.List;

public class AvailableInvoiceTypesData extends ServiceData
{
	private List<InvoiceTypeData> changeToInvoiceTypes = new ArrayList<InvoiceTypeData>();

	/**
	 * Returns the live list, so any change a caller makes to it shows up here.
	 */
	public List<InvoiceTypeData> getChangeToInvoiceTypes()
	{
		return this.changeToInvoiceTypes;
	}

	public void setChangeToInvoiceTypes(final List<InvoiceTypeData> changeToInvoiceTypes)
	{
		this.changeToInvoiceTypes = changeToInvoiceTypes;
	}
}
