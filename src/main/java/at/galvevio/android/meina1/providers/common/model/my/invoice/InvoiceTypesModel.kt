/*
 * Collects invoice types in insertion order and finds the active one, which toggleActive on a
 * child reads to switch it off.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import java.util.ArrayList

open class InvoiceTypesModel : ServiceModel() {
    var types: MutableList<InvoiceTypeModel> = ArrayList()

    fun addType(type: InvoiceTypeModel) {
        types.add(type)
    }

    val activeType: InvoiceTypeModel?
        get() {
            // Returns the first active entry in list order and ignores any later active ones; an
            // empty list gives null.
            types.forEach {
                if (it.isActive) {
                    return it
                }
            }

            return null
        }

    companion object {
        private const val serialVersionUID = -4239523235007087888L
    }
}
