/*
 * Request payload whose only field is the settable id of the option to add.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

class OttAddOptionRequestData(var optionId: String) : ServiceData()
