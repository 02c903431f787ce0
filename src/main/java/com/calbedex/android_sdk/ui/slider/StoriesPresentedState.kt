/*
 * Serializable record of a timestamp and a map from story id to slide; the field is the passed map
 * itself, so edits are shared.
 */
package com.calbedex.android_sdk.ui.slider

import java.io.Serializable

class StoriesPresentedState (val timestamp: Long, storiesLastPresentedSlides: LinkedHashMap<Long, String>) :
    Serializable {
    val storiesLastPresentedSlides: MutableMap<Long, String> = storiesLastPresentedSlides
}
