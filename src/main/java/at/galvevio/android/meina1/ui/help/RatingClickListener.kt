package at.galvevio.android.meina1.ui.help

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import kotlinx.coroutines.launch
import analytics2.logArticleRating

/**
 * The rating is submitted in a coroutine.
 */
class RatingClickListener(private val activity: HelpArticleActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.thumbs_up -> activity.lifecycleScope.launch {
                submitPositiveRating(activity)
            }
            R.id.thumbs_down -> activity.lifecycleScope.launch {
                submitNegativeRating(activity)
            }
        }
        // Runs for any clicked view without waiting for submission, so the thanks appear
        // immediately.
        activity.binding.ratingButtons.gone()
        activity.binding.ratingThanks.show2()
    }
}

/**
 * The article was helpful: the rating goes to the help service and is tracked. The article id may
 * be null or empty when it could not be resolved from the intent.
 */
internal suspend fun submitPositiveRating(activity: HelpArticleActivity) {
    activity.articleRepository.rateArticle(activity.articleId, true)
    activity.analyticsTracker.logArticleRating()
}

/**
 * The article was not helpful; otherwise as submitPositiveRating.
 */
internal suspend fun submitNegativeRating(activity: HelpArticleActivity) {
    activity.articleRepository.rateArticle(activity.articleId, false)
    activity.analyticsTracker.logArticleRating()
}
