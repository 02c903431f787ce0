/*
 * Binds an expandable list whose groups are product list models and whose children are each
 * group's product options. Header binding swaps a divider and arrow icon by expanded state. Child
 * binding fills the text fields, toggles the charges block and wires a buy button; when a product
 * offers more options, it also resets the collapsible section and renders the detail snippets
 * through an injected renderer that receives selectionListener. Child count comes from the group's
 * option list, which keeps child indexes in range.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.setVisible
import at.galvevio.android.meina1.util.show
import clicks.ViewClickBinder


import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductExpandableAdapter(context: Context) :
    ExpandableItemAdapter(context), KoinComponent {

    /**
     * Passed through to the snippet renderer as the selection callback; stays null until a caller
     * assigns it.
     */
    var selectionListener: BuyCyberProtectionFragment? = null

    /**
     * Resolved lazily from Koin on first access, which happens only when a product with more
     * options and non-empty details is bound.
     */
    private val optionsBinder: SnippetRenderer by inject()

    /**
     * Casts the item to the list model, so any other item type in the adapter throws
     * ClassCastException.
     */
    override fun bindHeaderView(position: Int, view: View, isGroupExpanded: Boolean) {
        val item = getItem(position) as ExpandableListViewModel
        view?.apply {
            findViewById<TextView>(R.id.expandable_list_item_title)?.text = item.title
        }

        if (isGroupExpanded) {
            view?.findViewById<View>(R.id.expandable_list_item_line)?.show()
            view?.findViewById<ImageView>(R.id.expandable_list_item_indicator)
                ?.setImageResource(R.drawable.ic_arrow_down_blue_double)
        } else {
            view?.findViewById<View>(R.id.expandable_list_item_line)?.gone()
            view?.findViewById<ImageView>(R.id.expandable_list_item_indicator)
                ?.setImageResource(R.drawable.ic_arrow_right_blue_double)
        }

    }

    override fun bindChildView(view: View, groupPosition: Int, childPosition: Int) {
        val item = getItem(groupPosition) as ExpandableListViewModel
        val product = item.options[childPosition]

        view?.apply {
            findViewById<TextView>(R.id.expandable_child_item_description)?.text =
                product.description

            findViewById<TextView>(R.id.expandable_child_item_price)?.text = product.price

            findViewById<TextView>(R.id.expandable_child_item_package)?.text =
                product.info

            findViewById<TextView>(R.id.expandable_child_item_timing)?.text = product.interval

            findViewById<TextView>(R.id.expandable_child_item_bound_until)?.text =
                product.boundUntil

            findViewById<TextView>(R.id.expandable_child_item_activation_charge)?.text =
                product.activationCharge
            findViewById<TextView>(R.id.expandable_child_item_dropped_charge)?.text =
                product.droppedCharge

            // Shown if at least one of the three charge strings is non-empty; for example, an
            // empty bound-until and activation charge with a dropped charge of any text still
            // shows it.
            findViewById<LinearLayout>(R.id.expandable_child_item_charges)?.setVisible(product.boundUntil.isNotEmpty() || product.activationCharge.isNotEmpty() || product.droppedCharge.isNotEmpty())

            findViewById<Button>(R.id.expandable_child_item_button)?.let {
                // A new listener replaces any earlier one on each bind, carrying this group and
                // this option.
                it.setOnClickListener(BuyCyberProtectionItemClickListener(
                        item,
                        product
                    )
                )
            }

            if (product.showMoreOption) {
                // Collapses the details first, so each bind starts from the hidden state whatever
                // the view showed before.
                initHeaderViews(this)
                val moreOptions =
                    findViewById<TextView>(R.id.expandable_child_item_product_more_options)
                moreOptions?.let {
                    it.show()
                    // The same child view is passed as both arguments to the expand/collapse
                    // handler.
                    it.setOnClickListener(ProductExpandCollapseClickListener(
                            this,
                            this
                        )
                    )
                }

                if (product.options.isNotEmpty()) {
                    // bind available product's details if any
                    optionsBinder.render(
                        context,
                        findViewById<LinearLayout>(R.id.expandable_child_item_product_details_container),
                        product.options,
                        false,
                        null,
                        selectionListener
                    )
                } else {
                    // With no details to render, both the container and its title stay hidden.
                    findViewById<LinearLayout>(R.id.expandable_child_item_product_details_container)?.gone()
                    findViewById<TextView>(R.id.expandable_child_item_product_details_title)?.gone()
                }
            } else {
                // Without more options, the label and the charges container are hidden; the
                // expandable_child_item_charges block toggled above is a different view and keeps
                // its state.
                findViewById<TextView>(R.id.expandable_child_item_product_more_options)?.gone()
                findViewById<LinearLayout>(R.id.expandable_child_item_charges_container)?.gone()
            }
        }
    }

    /**
     * Zero for a group with no options, so such a group has no children to bind.
     */
    override fun getChildCount(groupPosition: Int) =
        (getItem(groupPosition) as ExpandableListViewModel).options.size

    /**
     * Passing false for attachToRoot lets the parent supply layout parameters without adding the
     * view; attaching is left to the caller.
     */
    override fun createFooterView(parent: ViewGroup): View =
        inflater.inflate(R.layout.expandable_list_item_footer_text, parent, false)

    companion object {

        // hides the charges and details sections and resets the "more options" label
        @JvmStatic
        fun initHeaderViews(expandableItemView: View) {
            expandableItemView.findViewById<LinearLayout>(R.id.expandable_child_item_charges_container)?.gone()

            expandableItemView.findViewById<TextView>(R.id.expandable_child_item_product_details_title)
                ?.gone()

            expandableItemView.findViewById<LinearLayout>(R.id.expandable_child_item_product_details_container)
                ?.gone()

            expandableItemView.findViewById<TextView>(R.id.expandable_child_item_product_more_options)?.text =
                expandableItemView.context.getString(R.string.display_more_options)
        }
    }
}
