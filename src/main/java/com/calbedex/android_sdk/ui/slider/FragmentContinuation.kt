/*
 * Continuation for the fragment's loadStoryHtml suspend call. Its fields hold that call's locals
 * and a progress label while it is suspended. On resumption, invokeSuspend stores the resumed
 * value, sets the label's top bit and re-enters loadStoryHtml with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calbedex.android_sdk.ui.slider

import entity.StoryEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import app.slider.StorySliderFragment

internal class FragmentContinuation(
    private val outer: StorySliderFragment,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var owner: StorySliderFragment? = null
    var source: StoryEntity? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw resumed value, as compiler-made continuations do
        this.result = result.value
        label = label or Int.MIN_VALUE
        return outer.loadStoryHtml(this)
    }
}
