package at.galvevio.android.meina1.mwc.service.trf

/**
 * A group of options offered with a tariff, under its name.
 */
abstract class AbstractOptionGroupData {
    var name: String? = null
    var groupId: Int = 0
}
