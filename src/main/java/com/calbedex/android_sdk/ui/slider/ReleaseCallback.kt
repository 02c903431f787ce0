/*
 * Release callback that passes its fragment to h_2.b on every invocation.
 */
package com.calbedex.android_sdk.ui.slider

import app.slider.StoryFragment

class ReleaseCallback(private val fragment: StoryFragment) : () -> Unit {
    override fun invoke() { com.bumptech.glide.h_2.b(fragment) }
}
