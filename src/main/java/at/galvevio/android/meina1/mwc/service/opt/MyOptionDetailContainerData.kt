/*
 * Wraps a single non-null MyOptionDetailData under the property name my.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class MyOptionDetailContainerData(
    val my: MyOptionDetailData
) : ServiceData()
