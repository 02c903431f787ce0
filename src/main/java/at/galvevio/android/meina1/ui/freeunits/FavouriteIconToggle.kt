package at.galvevio.android.meina1.ui.freeunits

import at.galvevio.android.meina1.R
import kotlinx.coroutines.delay

internal class FavouriteIconToggle(private val fragment: FreeUnitsDetailFragment) {
        /**
         * Flips the favourite flag and icon. The new state is sent after a two-second delay.
         */
        suspend fun run() {
            var _this = this.fragment

            var isFavourite = false
            if (_this.favourite) {
                _this.binding!!.favouriteIcon.setImageResource(R.drawable.ic_favourite_off)
            } else {
                _this.binding!!.favouriteIcon.setImageResource(R.drawable.ic_favourite_on)
                isFavourite = true
            }

            _this.favourite = isFavourite
            delay(
                2000L
            )
            fragment.setFavourite()
        }
    }
