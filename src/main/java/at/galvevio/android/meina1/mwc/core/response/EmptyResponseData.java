/*
 * Response type that fixes the payload parameter to plain ServiceData and adds nothing.
 */
package at.galvevio.android.meina1.mwc.core.response;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class EmptyResponseData extends AbstractResponseData<ServiceData> {

}
