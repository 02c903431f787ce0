package at.galvevio.android.meina1.ui.help

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import kotlinx.coroutines.launch

/**
 * The rating is submitted in a coroutine.
 */
class RatingClickListener(private val activity: HelpArticleActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.helpArticlePositiveBtn -> activity.lifecycleScope.launch {
                submitPositiveRating(activity)
            }
            R.id.helpArticleNegativeBtn -> activity.lifecycleScope.launch {
                submitNegativeRating(activity)
            }
        }
        // Runs for any clicked view without waiting for submission, so the thanks appear
        // immediately.
        activity.binding.buttonRow.gone()
        activity.binding.ratingThanks.show2()
    }
}
