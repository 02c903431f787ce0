/*
 * Orders multi-ring display devices in ascending order of the second data component, which is
 * priority here. Ties are broken by the fourth component, the ring type.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingDisplayDeviceModel

/**
 * Compares devices by priority, then by ring type.
 */
class MultiRingDisplayDeviceComparator : (MultiRingDisplayDeviceModel, MultiRingDisplayDeviceModel) -> Int {
    override fun invoke(o1: MultiRingDisplayDeviceModel, o2: MultiRingDisplayDeviceModel): Int {
        // The positional destructuring reads component2 and component4.
        val (_, priority1, _, type1) = o1
        val (_, priority2, _, type2) = o2
        return when {
            priority1 == priority2 -> type1.compareTo(type2)
            else -> priority1.compareTo(priority2)
        }
    }
}
