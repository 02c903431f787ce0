/*
 * Lists the two backend kinds, CCX and MOIN, as enum constants.
 */
package at.galvevio.android.meina1.mwc.service.call

enum class BackendType {
	CCX, MOIN
}
