/*
 * Holds a prefixed logging tag and a default index of zero.
 */
package app.work.tracking

import androidx.work.Logger

object ConstraintTrackingConstants {
    public val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
    @JvmField
    val DEFAULT_INDEX = 0
}
