/*
 * Binds AbstractResponseData's type argument to AvailableInvoiceTypesData and declares nothing
 * further.
 */
package at.galvevio.android.meina1.mwc.service.inv;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class AvailableInvoiceTypesResponseData extends AbstractResponseData<AvailableInvoiceTypesData>
{
}
