package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardSubscriptionModel
import app.ui.binding.SubscriptionBinding
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * Holder of a dashboard subscription card (view type 3): its title, subtitle, associated name and
 * the action link, which shows only when the model has an action with a title; the whole card opens the action.
 */
class SubscriptionViewHolder(
    val binding: SubscriptionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: DashboardSubscriptionModel) {
        with(binding) {
            title.text = model.title
            showText(subtitle, model.subtitle)
            showText(associatedName, model.associatedName)
            val action = model.action
            if (action != null && !model.actionTitle.isNullOrEmpty()) {
                actionButton.text = model.actionTitle
                actionButton.setOnClickListener(action)
                actionButton.show()
            } else {
                actionButton.setOnClickListener(null)
                actionButton.gone()
            }
            root.setOnClickListener(action)
        }
    }

    private fun showText(view: android.widget.TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            view.gone()
        } else {
            view.text = text
            view.show()
        }
    }
}
