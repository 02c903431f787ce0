/*
 * Collects ads results and keeps the latest successful payload on the stories view.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.network.model.AdsResponse
import repository.AdsResult
import repository.AdsSuccess

class AdsResponseCollector(private val view: StoriesView) : suspend (AdsResult) -> Unit {
    override suspend fun invoke(result: AdsResult) {
        // Other results are ignored, leaving the earlier payload in place.
        if (result is AdsSuccess) {
            view.adsResponse = (result.data as AdsResponse)
        }
    }
}
