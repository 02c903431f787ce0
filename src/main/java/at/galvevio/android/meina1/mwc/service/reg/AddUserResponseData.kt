/*
 * Binds AbstractResponseData to AddUserData as its generic type argument.
 */
package at.galvevio.android.meina1.mwc.service.reg

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class AddUserResponseData : AbstractResponseData<AddUserData>()
