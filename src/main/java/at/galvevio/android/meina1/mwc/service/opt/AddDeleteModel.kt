/*
 * Holds headline, message and hint texts, each nullable, so any may be absent.
 */
package at.galvevio.android.meina1.mwc.service.opt

data class AddDeleteModel(val headline: String?,
                          val message: String?, val hint: String?)
