/*
 * Fixed set of six bill kinds, usable by name or in when expressions.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

enum class BillType {
    NORMAL,
    HOTBILL,
    REVERSED,
    REISSUED,
    CREDIT_NOTE,
    DEBIT_NOTE
}
