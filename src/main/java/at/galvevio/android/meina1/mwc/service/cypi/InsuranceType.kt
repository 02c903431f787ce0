/*
 * Lists the two coverage kinds an insurance can have.
 */
package at.galvevio.android.meina1.mwc.service.cypi

enum class InsuranceType {
    SINGLE,
    FAMILY
}
