/*
 * Nests the four voucher code kinds inside VoucherRedeemModel's companion object.
 */
package at.galvevio.android.meina1.providers.common.model.vp

class VoucherRedeemModel {
    companion object {
        enum class VoucherType {
            CODE_IMAGE, CODE_ONLINE, CODE_OFFLINE, CODE_PDF
        }
    }
}
