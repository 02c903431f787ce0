/*
 * Parcelable holder for a possibly null list of ad stories.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsResponse(
    val ads: ArrayList<Story>?
) : Parcelable
