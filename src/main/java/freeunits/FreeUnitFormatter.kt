package freeunits

import android.content.Context
import at.galvevio.android.meina1.mwc.service.dash.FreeUnitType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Texts for free units: the unit as shown ("Min", "SMS", "GB"), with the app context for labels.
 */
class FreeUnitFormatter : KoinComponent {
    val context: Context by inject()

    // null for a missing unit
    fun formatUnit(unit: FreeUnitType?): String? = when (unit) {
        FreeUnitType.MINUTES -> "Min"
        FreeUnitType.SMS -> "SMS"
        FreeUnitType.MMS -> "MMS"
        FreeUnitType.PIECES -> "Stk"
        FreeUnitType.BYTES -> "B"
        FreeUnitType.KB -> "KB"
        FreeUnitType.MB -> "MB"
        FreeUnitType.GB -> "GB"
        FreeUnitType.TB -> "TB"
        FreeUnitType.PB -> "PB"
        FreeUnitType.EB -> "EB"
        null -> null
    }
}
