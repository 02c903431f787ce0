package at.galvevio.android.meina1.ui.messagecenter

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterInboxModel
import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterMessageModel
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.MainScreenBinding
import kotlinx.coroutines.launch
import list.BaseListItem
import app.list.ItemListAdapter
import list.ListItem
import org.koin.android.ext.android.inject
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

/**
 * Inbox of the message center.
 */
open class MessageCenterInboxFragment :
    DetailPageServiceFragment<MessageCenterInboxModel>() {

    override fun getScreenIdentifier() = MeinA1Screen.MSGC_INBOX

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("msgc inbox", "service page")

    override fun getAnalyticsPage() = "MSGC_INBOX"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "msgc"
        )

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.service_name_msgc)
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MessageCenterInboxModel {
        // Always bypasses any cached list so the inbox shows the current server state.
        return messageCenterProvider.getMessageList(true)
    }

    private var binding: MainScreenBinding? = null
    private val browserDialogHelper: BrowserDialogHelper by inject()
    private val privacyOverlayResolver by lazy(PrivacyOverlayResolver(this))

    private val adapter = ItemListAdapter()
    private val listItems = arrayListOf<BaseListItem>()

    /**
     * Index-aligned with listItems, so the swipe callback can look up the read state by adapter
     * position.
     */
    var inboxModel: MessageCenterInboxModel? = null

    // update notification count when some messages are read
    var callback: MessageCenterCallback? = null

    var refreshPending = false

    /**
     * A message deleted in its detail screen marks the inbox for a reload when it shows again.
     */
    override fun onResume() {
        super.onResume()
        if (refreshPending && view != null) {
            refreshPending = false
            viewLifecycleOwner.lifecycleScope.launch { loadData() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is tied to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    private val messageCountReceiver = NewMessageReceiver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container)
        // Registration and the unregister in onDestroyView use the same activity check, so each
        // registration has a matching removal.
        if (activity != null) {
            val intentFilter =
                IntentFilter("at.galvevio.android.meina1.intent.action.UPDATE_MESSAGE_COUNT")
            // Not exported, so only broadcasts from this app reach the receiver.
            ContextCompat.registerReceiver(
                requireActivity(), messageCountReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        if (activity != null) {
            requireActivity().unregisterReceiver(messageCountReceiver)
        }
        super.onDestroyView()
        // Cleared after super, so the destroyed view isn't retained; any binding!! access after
        // this throws.
        binding = null
    }

    override fun updateUI(model: MessageCenterInboxModel) {
        binding!!.listContent.show()
        binding!!.emptyListView.gone()
        inboxModel = model

        // Rebuilt in model order, so listItems[i] always describes model.items[i].
        listItems.clear()
        model.items.forEach { message ->
            val item = ListItem(
                title = message.name.orEmpty(),
                subtitle = message.description,
                shouldShowChevron = false,
                shouldShowDividingLine = false,
                listItemType = if (message.isRead) {
                    ListItemType.NONE
                } else {
                    ListItemType.TIP
                },
                leftIconFallbackDrawable = if (message.thumbnailUrl.isNullOrEmpty()) {
                    getFragmentDrawable(R.drawable.msgc)
                } else {
                    null
                },
                leftIconUrl = message.thumbnailUrl
            )
            item.onClickListener = MessageClickListener(model, message, this)
            listItems += item
        }
        // With no messages, the empty state replaces the list.
        if (listItems.isEmpty()) {
            binding!!.listContent.gone()
            binding!!.emptyListView.show()
            val infoTextForEmptyList = getString(R.string.msgc_empty_inbox)
            binding!!.title.text = infoTextForEmptyList
            binding!!.icon.setImageDrawable(getFragmentDrawable(R.drawable.circle_info))
        }
        binding!!.listContent.layoutManager = LinearLayoutManager(this.context)
        binding!!.listContent.adapter = adapter
        val itemTouchHelper = ItemTouchHelper(MessageSwipeCallback(this))
        itemTouchHelper.attachToRecyclerView(binding!!.listContent)
        adapter.submitList(listItems)
    }

    // marks the message at the given position as read
    suspend fun markAsRead(position: Int, view: View?) {
        // Rows that aren't ListItem are left unchanged.
        val item = listItems[position] as? ListItem ?: return
        // Switching to NONE removes the unread highlight right away, before the server call.
        listItems[position] = item.copy(listItemType = ListItemType.NONE)
        val previousItem = listItems.getOrNull(position - 1)
        val nextItem = listItems.getOrNull(position + 1)
        adapter.notifyItemChanged(position)
        // Neighbours are rebound too; getOrNull skips them for the first and last row.
        previousItem?.let { adapter.notifyItemChanged(position - 1) }
        nextItem?.let { adapter.notifyItemChanged(position + 1) }

        inboxModel?.let { inbox ->
            try {
                val message = inbox.items[position]
                // The server call runs first, so the local read state and unread counter change
                // only if it succeeds.
                messageCenterProvider.getMessageWithMeta(message.id!!)
                // Must run while isRead is still false, because markLocalAsRead only decrements
                // the counter for unread messages.
                markLocalAsRead(message)
                message.isRead = true
            } catch (error: MiddlewareException) {
                if (view != null) {
                    val errorMessage = error.localizedMessage
                    BrowserDialogHelper.buildTitleDialog(context, browserDialogHelper,  errorMessage).apply {
                        setOnDismissListener(DismissAlphaResetListener(this@MessageCenterInboxFragment, view))
                    }.show()
                    inbox.items[position].isRead = false
                }
            }
        }
    }

    // removes the message at the given position
    suspend fun deleteMessage(position: Int, view: View?) {
        // Returns when there is no model or no message at this position, for example -1.
        val message = inboxModel?.items?.getOrNull(position) ?: return
        var deleted: BaseListItem? = null
        /**
         * First, remove the corresponding ui elements: this frees up the position for
         * all items after it. If adding the item back is required, it's inserted at
         * that position again.
         */
        inboxModel?.let { model ->
            if (position < model.items.size) {
                // model.items gets a new list instead of being changed in place.
                val newItems = model.items.toMutableList()
                newItems.removeAt(position)
                model.items = newItems
                // Neighbours are captured before removal; afterwards the following item sits at
                // position, which is why it is notified there.
                val previous = listItems.getOrNull(position - 1)
                val following = listItems.getOrNull(position + 1)
                deleted = listItems.removeAt(position)
                adapter.notifyItemRemoved(position)
                previous?.let { adapter.notifyItemChanged(position - 1) }
                following?.let { adapter.notifyItemChanged(position) }
            }
        }
        // Removal is optimistic: the UI has already changed before the server delete runs.
        try {
            messageCenterProvider.deleteMessage(message.id!!)
            val title = analyticsUtil.messageSubject(message)
            analytics.logEvent(
                eventName = "message_delete",
                parameters = listOf(AnalyticsStringParameter(key = "title", value = title))
            )
            (application as MeinA1Application).componentHolder?.let { messageCounter ->
                if (!message.isRead) {
                    // Only unread messages lower the count; the badge is refreshed whenever a
                    // counter exists.
                    messageCounter.unread = (messageCounter.unread ?: 0) - 1
                }
                callback?.updateNotificationBadge()
            }
        } catch (error: MiddlewareException) {
            if (view != null) {
                val errorMessage = error.localizedMessage
                BrowserDialogHelper.buildTitleDialog(context, browserDialogHelper,  errorMessage).apply {
                    setOnDismissListener(DismissAlphaResetListener(this@MessageCenterInboxFragment, view))
                }.show()
                /**
                 * if deletion is not possible, the message and its list item are restored
                 * at their former position
                 */
                inboxModel?.let { model ->
                    val items = model.items.toMutableList()
                    // The message goes back to its old index, and so does the row if one was
                    // removed.
                    items.add(position, message)
                    model.items = items
                    deleted?.let { swipeItem ->
                        listItems.add(position, swipeItem)
                        adapter.notifyItemInserted(position)
                    }
                }
            }
        }
    }

    // marks the message as read locally and updates the unread message count
    fun markLocalAsRead(message: MessageCenterMessageModel) {
        // This guard makes the counter decrement at most once per message.
        if (!message.isRead) {
            message.isRead = true
            (application as MeinA1Application).componentHolder?.let { messageCounter ->
                messageCounter.unread = (messageCounter.unread ?: 0) - 1
                callback?.updateNotificationBadge()
            }
        }
    }

    companion object {
        const val UNSET = 0
    }
}
