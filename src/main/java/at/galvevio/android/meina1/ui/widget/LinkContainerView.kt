/*
 * Container that inflates its own layout and appends one ContactView per added link to its row.
 * addLink sets parentLink before bindUrl, the order that ContactView relies on, and adds side
 * padding to entries that carry further links.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import app.ui.binding.ImageRowBinding
import locator.ServiceLocator

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.model.support.Link
import at.galvevio.android.meina1.providers.common.model.support.UnifiedResourceLocator
import at.galvevio.android.meina1.util.AppResources
import at.galvevio.android.meina1.util.getDimensionPixelSize2

class LinkContainerView(context: FragmentActivity) : RelativeLayout(context) {

    val binding: ImageRowBinding

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.container_link_view, this, false)

        addView(view)

        binding = ImageRowBinding.bind(view)
    }

    private val helper: AppResources = ServiceLocator.get(AppResources::class.java)

    /**
     * The ContactView is built with the passed context, not with this view's own. That context is
     * the one loadUrl later casts to ContentManager for web links.
     */
    fun addLink(context: Context, topic: Link?, link: UnifiedResourceLocator, useChatContext: Boolean, contextValue: String?) {
        val view = ContactView(context)
        view.parentLink = topic
        view.bindUrl(link, useChatContext, contextValue)

        // When more is null or empty, no padding is added. Otherwise the left and right padding
        // become the product_offer_frame dimension and the top and bottom padding become 0. The
        // padding is applied to the ContactView's inflated root, not to the ContactView itself.
        if (link.more != null && link.more.size > 0) {
            val padding = view.context.getDimensionPixelSize2(R.dimen.product_offer_frame)
            view.binding.root.setPadding(padding, 0, padding, 0)
        }

        binding.row.addView(view)
    }
}
