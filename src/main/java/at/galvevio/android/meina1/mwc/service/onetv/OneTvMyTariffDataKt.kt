/*
 * Holds shared date pattern strings, and JvmName sets their Java-facing holder class to
 * OneTvMyTariffDataKt.
 */
@file:JvmName("OneTvMyTariffDataKt")

package at.galvevio.android.meina1.mwc.service.onetv

const val DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

const val DATETIME_PATTERN_YYYY_MM = "yyyy-MM"

const val DATETIME_PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
