/*
 * Toggles an option's details panel open or closed when its button is clicked, records the open
 * state per option id in the adapter's checkedOptions, and swaps the button text. On every click
 * it then re-renders the option facts and shows the facts header and container only when rendering
 * produced any child views.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isVisible
import at.galvevio.android.meina1.util.show2
import app.subscription.SubscriberContext

class OptionFactsToggleListener(private val detailsContainer: LinearLayout,  private val fragment: OptionGroupAdapter, private val option: AvailableOptionViewModel, private val anchorView: View, private val factsContainer: LinearLayout, private val factsHeader: TextView): View.OnClickListener {
    override fun onClick(v: View) {
        // The current visibility decides the direction, so each click flips the panel.
        val open = detailsContainer.isVisible

        if (open) {
            fragment.checkedOptions[option.optionId] = false
            (v as TextView).text = anchorView.context.getString(R.string.serviceOptionDetailsShow)
            AnimationUtils.loadAnimation(anchorView.context, R.anim.none_to_shrink).apply {
                // The panel is hidden only when the shrink animation ends, so the animation stays
                // visible while it plays.
                setAnimationListener(HideOnAnimationEndListener(detailsContainer))

            }.also(detailsContainer::startAnimation)
        }
        else {
            // Kept invisible while the panel expands; the render step below then shows or hides it
            // for good.
            factsContainer.setVisibility(View.INVISIBLE)
            fragment.checkedOptions[option.optionId] = true
            (v as TextView).text = anchorView.context.getString(R.string.generalHide)
            AnimationUtils.loadAnimation(anchorView.context, R.anim.collapsing_animation).also(detailsContainer::startAnimation)
            detailsContainer.show2()

            // Casts without a check, so subscriberService must be a SubscriberContext. Detail
            // tracking fires only on opening.
            val alias = (fragment.subscriberService.value as SubscriberContext).getUsername()
            fragment.ga4.trackOptionDetails(alias, option.name)
        }
        // This runs on both open and close, so the facts are rebuilt on every click.
        with (fragment.factsRenderer.value) {
            render(
                anchorView.context,
                factsContainer,
                option.facts?.list,
                linkCallback = fragment.selectionListener
            )
            // A null or empty facts list is expected to add no children, which hides both the
            // header and the container.
            val facts = factsContainer.childCount > 0
            if (facts) { factsHeader.show2(); factsContainer.show2() } else {
                factsHeader.gone()
                factsContainer.gone()
            }
        }

    }
}
