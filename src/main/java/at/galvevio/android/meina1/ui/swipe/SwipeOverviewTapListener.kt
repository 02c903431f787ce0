/*
 * Handles a tap on the swipe overview's order control by tracking an analytics event with the
 * order label and then letting the fragment open the overlay or an info dialog.
 */
package at.galvevio.android.meina1.ui.swipe

import android.view.View

import at.galvevio.android.meina1.R

class SwipeOverviewTapListener constructor(fragment: SwipeOverviewFragment) : View.OnClickListener {

    val fragment: SwipeOverviewFragment = fragment

    override fun onClick(v: View?) {

        this.fragment.analytics.track(this.fragment.getString(R.string.swipe_overview_order_label))
        this.fragment.showSwipeOverlayOrInfo()

    }

}
