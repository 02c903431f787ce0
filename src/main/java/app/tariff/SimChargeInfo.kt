package app.tariff

import java.io.Serializable

/**
 * The SIM charge of a tariff as shown: its name, the formatted charge and the formatted billing period.
 */
class SimChargeInfo : Serializable {
    var name: String? = null
    var charge: String? = null
    var duration: String? = null
}
