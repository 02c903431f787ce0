/*
 * Opens a swipe overview fact's info target when its image is tapped. The click finds the
 * lifecycle owner holding the image view and launches a coroutine in that owner's scope, then
 * passes the fact's target and URL to the view holder's card action controller, with the swipe
 * info title and false.
 */
package at.galvevio.android.meina1.ui.swipe.viewholder

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import app.helpers.LifecycleOwnerFinder

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewFact

import kotlinx.coroutines.launch

class SwipeOverviewFactClickListener constructor(imageView: ImageView, viewHolder: SwipeOverviewFactViewHolder, fact: SwipeOverviewFact) : View.OnClickListener {

    val imageView: ImageView = imageView
    val fact: SwipeOverviewFact = fact
    val viewHolder: SwipeOverviewFactViewHolder = viewHolder

    override fun onClick(v: View?) {
        val lifecycleOwner = LifecycleOwnerFinder.find(this.imageView)
        // With no lifecycle owner found the tap does nothing.
        if (lifecycleOwner != null) {
            lifecycleOwner.lifecycleScope.launch {

                // fact.info must be non-null here; a fact without info throws NullPointerException
                // inside the coroutine.
                this@SwipeOverviewFactClickListener.viewHolder.dependency.handleActionTarget(this@SwipeOverviewFactClickListener.viewHolder.context, this@SwipeOverviewFactClickListener.fact.info!!.target, this@SwipeOverviewFactClickListener.fact.info!!.url, this@SwipeOverviewFactClickListener.viewHolder.context.getString(R.string.swipe_info_title), false)

            }
        }
    }

}
