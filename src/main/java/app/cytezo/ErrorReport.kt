package app.cytezo

import com.calbedex.android_sdk.CyteZoError.ErrorType
import com.calbedex.android_sdk.CyteZoError.ObjectType

data class ErrorReport(
    val type: ErrorType,
    val objectType: ObjectType,
    val objectId: Long?,
    val message: String,
    val error: Exception?,
) {
    /**
     * Labels the output CyteZoError rather than ErrorReport; null objectId or error prints as
     * "null".
     */
    override fun toString(): String =
        "CyteZoError(type=$type, objectType=$objectType, objectId=$objectId, message=$message, error=$error)"
}
