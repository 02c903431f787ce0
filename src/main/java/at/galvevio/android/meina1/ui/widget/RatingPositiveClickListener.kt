/*
 * Handles the positive rating choice by filling the survey layout with the positive title and
 * description and a done button wired to a RatingViewClickListener. It then turns the callback's
 * loading state on and replaces the rating layout with the survey layout.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.visible
import listeners.setClickAction

class RatingPositiveClickListener(
    private val ratingView: RatingView,
    private val listener: WebviewCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(ratingView) {
            binding.surveyLayout.apply {
                title.text = ratingView.context?.getString(R.string.rating_survey_title)
                description.text = ratingView.context?.getString(R.string.rating_survey_description)
                button.apply {
                    text = ratingView.context?.getString(R.string.rating_survey_button_done)
                    setClickAction(RatingViewClickListener(ratingView))
                }
            }
            listener.setLoading(true)
            // The layouts are swapped only after the survey texts are set, so the survey appears
            // already filled.
            binding.apply {
                ratingLayout.root.gone()
                surveyLayout.root.visible()
            }
        }
    }
}
