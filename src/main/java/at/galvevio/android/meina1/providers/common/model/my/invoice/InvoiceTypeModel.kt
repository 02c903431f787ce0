/*
 * Models one selectable invoice type that points back to its InvoiceTypesModel parent, so
 * activating it can switch off the sibling that is active now. It also reports whether it is an
 * SOB type with an email notification.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode
import at.galvevio.android.meina1.mwc.service.trf.NotificationType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.providers.mobile.model.common.ActiveNotificationTypeModel

open class InvoiceTypeModel : ServiceModel() {
    var isActive = false
    var name: String = ""
    var description: String? = null
    var code: InvoiceTypeCode = InvoiceTypeCode.PB
    var recurringCharge: ChargeModel? = null
    var activeNotificationType: ActiveNotificationTypeModel? = null
    var parentModel: InvoiceTypesModel? = null

    private val hasValidEmailNotificationType: Boolean
        get() {
            // A missing notification type gives false, and so does an email type whose value is
            // null, empty or whitespace.
            return activeNotificationType?.let {
                it.type == NotificationType.EMAIL && !it.value.isNullOrBlank()
            } ?: false
        }

    private val isSOB: Boolean
        get() = code == InvoiceTypeCode.SOB

    val isSOBWithValidEmail: Boolean
        get() = isSOB && hasValidEmailNotificationType

    /**
     * Activates this invoice type and deactivates the currently active one.
     */
    fun toggleActive() {
        // An already active type is left alone, so this never deactivates anything; without a
        // parentModel the old active sibling stays active too.
        if (!isActive) {
            parentModel?.activeType?.isActive = false
            isActive = !isActive
        }
    }

    companion object {
        private const val serialVersionUID = -3402372005519979332L
    }
}
