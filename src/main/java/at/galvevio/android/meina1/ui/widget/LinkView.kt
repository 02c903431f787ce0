/*
 * Hosts one contact link element with a growing list of link items. The init block inflates
 * view_contact_link_element, adds it to this RelativeLayout and wraps its icon and action
 * container in a CustomDialogBinding. Construction throws NullPointerException if either child is
 * missing from the layout. Each addLink call then builds one LinkItemView and appends it to the
 * action container, so items appear in call order.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.model.support.Link
import at.galvevio.android.meina1.providers.common.model.support.UnifiedResourceLocator
import at.galvevio.android.meina1.util.AppSession
import at.galvevio.android.meina1.util.toPixels
import databinding.CustomDialogBinding
import org.koin.java.KoinJavaComponent
import app.beacon.ViewFinder

/**
 * Shows the link items of a contact link element.
 */
class LinkView(activity: FragmentActivity)
    : RelativeLayout(activity) {

    private val binding: CustomDialogBinding

    init {
        // Inflated with attachToRoot false so the layout's own root comes back; it is added by
        // hand below and later cast to RelativeLayout for the binding.
        val root: View = LayoutInflater.from(context).inflate(R.layout.view_contact_link_element, this, false)
        addView(root)
        val contactIcon = ViewFinder.findChildViewById(root, R.id.contact_icon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.contact_icon))
        val linkActions = ViewFinder.findChildViewById(root, R.id.link_actions) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.link_actions))
        binding = CustomDialogBinding(root as RelativeLayout, contactIcon, linkActions, 10)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this lookup happens only
     * after the init block has finished.
     */
    private val session: AppSession = KoinJavaComponent.get(AppSession::class.java, null, null)

    /**
     * Adds a view for [linkItem] to the link actions.
     *
     * @param context The current context
     *
     * @param parentLink The link the item belongs to
     *
     * @param linkItem The link item to be displayed
     */
    fun addLink(context: Context,
                parentLink: Link,
                linkItem: UnifiedResourceLocator,
                isProduct: Boolean,
                iconId: String?) {
        // Inside apply, this.binding and this.context belong to the new LinkItemView, not to this
        // LinkView, so the padding below changes the item's own content layout.
        val linkItemView = LinkItemView(context).apply {
            setParentLink(parentLink)
            bind(linkItem, isProduct, iconId)
            // Only items whose more value is non-null and non-empty get keyline_1 as left and
            // right padding, with top and bottom set to 0; other items keep the layout's padding.
            if (!linkItem.more.isNullOrEmpty()) {
                val leftPadding = R.dimen.keyline_1.toPixels(this.context)
                this.binding.contentLayout.setPadding(leftPadding, 0, leftPadding, 0)
            }
        }
        val linkActions = binding.linkActions as LinearLayout
        linkActions.addView(linkItemView)
    }
}
