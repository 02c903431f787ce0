/*
 * Subclasses GridLayoutManager through a protected no-argument constructor that passes a null
 * context and zero spans, then runs an extra recycler check after each normal layout pass.
 */
package com.calbedex.android_sdk.ui.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AsymmetricGridLayoutManager protected constructor() :
    GridLayoutManager(
        /* context = */ null,
        /* spanCount = */ 0
    ) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // Fails as soon as a recycler is supplied
        if (recycler != null) {
            throw NullPointerException()
        }
    }
}
