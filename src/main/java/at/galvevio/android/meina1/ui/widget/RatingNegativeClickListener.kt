/*
 * Handles the negative rating choice. It fills the survey layout with the negative title,
 * description and button text and wires the button to a RatingActionClickListener. It then turns
 * the callback's loading state off and swaps the rating layout for the survey layout.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.visible
import listeners.setClickAction

class RatingNegativeClickListener(
    private val ratingView: RatingView,
    private val listener: WebviewCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(ratingView) {
            binding.surveyLayout.apply {
                title.text = ratingView.context?.getString(R.string.rating_survey_title_negative)
                description.text = ratingView.context?.getString(R.string.rating_survey_description_negative)
                button.apply {
                    text = ratingView.context?.getString(R.string.rating_survey_button_negative)
                    setClickAction(RatingActionClickListener(ratingView, listener))
                }
            }
            // Unlike the positive choice, loading is switched off here.
            listener.setLoading(false)
            binding.apply {
                ratingLayout.root.gone()
                surveyLayout.root.visible()
            }
        }
    }
}
