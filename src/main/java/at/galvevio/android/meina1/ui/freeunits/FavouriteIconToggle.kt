/*
 * Flips the favourite state shown on the detail screen and sends it after a two-second pause,
 * cancelling any earlier pending send so that rapid taps lead to a single send of the final state.
 */
package at.galvevio.android.meina1.ui.freeunits

import at.galvevio.android.meina1.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

/** A newer favourite change drops the send an earlier one was counting down to. */
internal fun Job.onFavouriteChanged() = cancel()

internal class FavouriteIconToggle(private val fragment: FreeUnitsDetailFragment) {
        suspend fun run() {
            fragment.favouriteBusy = false
            var isFavourite = false
            if (fragment.favourite) {
                fragment.binding!!.freeunitDetailsFavourite.setImageResource(R.drawable.ic_favourite_off)
            } else {
                fragment.binding!!.freeunitDetailsFavourite.setImageResource(R.drawable.ic_favourite_on)
                isFavourite = true
            }

            fragment.favourite = isFavourite
            // Storing this coroutine's job lets the next tap cancel it during the delay: with taps
            // at 0 s and 1 s the first send is dropped, so setFavourite runs once, at 3 s.
            fragment.favouriteTimer?.onFavouriteChanged()
            fragment.favouriteTimer = coroutineContext[Job]
            delay(
                2000L
            )
            fragment.setFavourite()
        }
    }
