/*
 * Parcelable data holder carrying only an ad unit path string.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsConfigUnitPath(val adUnitPath: String) : Parcelable
