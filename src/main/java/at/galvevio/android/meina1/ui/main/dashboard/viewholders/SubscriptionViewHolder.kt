/*
 * Fills a recycled subscription card from a model on each bind, hiding empty optional texts and
 * rebuilding the section rows in code. Every branch resets what an earlier bind may have left,
 * such as click listeners, visibility and old rows.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardSubscriptionSectionList
import at.galvevio.android.meina1.R
import app.dashboard.DashboardSubscriptionModel
import app.ui.binding.SubscriptionBinding
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * Holder of a dashboard subscription card (view type 3): its title, subtitle, associated name, rows and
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
                // Clearing the listener stops a hidden link from keeping the previous model's
                // action.
                actionButton.setOnClickListener(null)
                actionButton.gone()
            }
            // Set even when action is null, which clears a listener left by an earlier model on
            // this recycled holder.
            root.setOnClickListener(action)
            showSections(model)
        }
    }

    // the card's rows (credit, charges, mobilpoints): title and value, each opening its page
    private fun showSections(model: DashboardSubscriptionModel) {
        val container = binding.root.findViewById<LinearLayout>(R.id.subscription_sections)!!
        // Rows from the previous bind are removed first, otherwise rows would pile up on each
        // rebind.
        container.removeAllViews()
        // Sections of any other type are skipped without a row.
        model.sections.filterIsInstance<DashboardSubscriptionSectionList>().forEach { section ->
            val row = LinearLayout(container.context)
            // 48 dp in pixels, e.g. 144 at density 3.0.
            row.minimumHeight = (48 * container.resources.displayMetrics.density).toInt()
            row.gravity = Gravity.CENTER_VERTICAL
            // Zero width with weight 1 lets the title take the spare width and pushes the value to
            // the end.
            row.addView(TextView(container.context).apply { text = section.title }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            row.addView(TextView(container.context).apply { text = section.value })
            row.setOnClickListener(section.action)
            container.addView(row, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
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
