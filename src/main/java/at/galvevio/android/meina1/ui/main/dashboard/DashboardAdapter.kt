/*
 * Renders the dashboard as one list of mixed rows, where each DashboardItem reports its own view
 * type through getType. onCreateViewHolder inflates a binding for that type, and onBindViewHolder
 * casts both the holder and the item to the classes that belong to the type and fills the views.
 * The type numbers in getType, onCreateViewHolder and onBindViewHolder must agree, or the casts
 * throw ClassCastException. ListAdapter uses DashboardItemDiffCallback to work out row changes
 * when a new list is submitted. The DashboardFragment callback is passed on to the nested
 * notification adapters.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.NetworkConnectionException
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardAlertViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardBannerViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardHeaderViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardInfoViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardLinkViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardStatusViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.EmptyViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.SubscriptionViewHolder
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import app.ui.binding.ConstraintStoriesBinding
import binding.ErrorScreenBinding
import app.ui.binding.LinearContainerBinding
import app.ui.binding.LinearRecyclerBinding
import app.ui.binding.LinearTextBinding
import app.ui.binding.LinearTextOnlyBinding
import app.ui.binding.ShortcutsBinding
import app.ui.binding.SingleButtonBinding
import app.ui.binding.SubscriptionBinding
import com.calbedex.android_sdk.local.CyteZoWidgetConfig
import errors.DashboardBindingViewHolder
import ui.dashboard.ErrorRetryListener
import extensions.bindClick
import java.net.SocketTimeoutException

/**
 * The list is read only through getItem, so rows change only when a new list is submitted.
 * callback is never used here directly; it is handed to each DashboardNotificationAdapter built
 * for types 0 and 1.
 */
class DashboardAdapter(
    val callback: DashboardFragment
) :
    ListAdapter<DashboardItem, RecyclerView.ViewHolder>(DashboardItemDiffCallback()) {

    /**
     * Dispatches on getItemViewType, which reads the item's getType. Type 2 has no branch, so an
     * EmptyViewHolder is left exactly as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val linkHolder: DashboardLinkViewHolder = holder as DashboardLinkViewHolder

                // Type 1 must only ever come from a ListDashboardNotification, or this cast
                // throws.
                val item = getItem(position) as ListDashboardNotification

                // 1 marks a real notification entry
                val notifications = item.dashboardNotificationsModel
                    .notificationsList
                    .mapTo(ArrayList()) { notification -> SectionItem(1, notification) }

                with(linkHolder.binding) {
                    // A new nested adapter is built on every bind. The fourth argument is true
                    // only for two or more notifications: 3 entries give true, 1 gives false.
                    val adapter = DashboardNotificationAdapter(
                        root.context,
                        notifications,
                        notificationsList,
                        item.dashboardNotificationsModel.notificationsList.size > 1,
                        callback
                    )

                    // The layout manager is replaced on each bind too, so a recycled holder always
                    // scrolls horizontally without reversal.
                    notificationsList.layoutManager = LinearLayoutManager(
                        root.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    notificationsList.adapter = adapter

                    // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the
                    // RecyclerView already has an OnFlingListener. Holders are recycled and
                    // rebound, so without this check a second bind of the same holder would crash.
                    // With it, the first snap helper stays attached.
                    if (notificationsList.onFlingListener == null) {
                        PagerSnapHelper().attachToRecyclerView(notificationsList)
                    }
                }
            }
            5 -> {
                val item = getItem(position) as ListDashboardManageProduct
                val model = item.dashboardManageProductModel

                holder as DashboardHeaderViewHolder

                val action = model.action

                with(holder.binding) {
                    // The title is visible and clickable only when the model has an action. Its
                    // text is still set in both cases.
                    if (action != null) {
                        title.show()

                        title.setOnClickListener(action)
                    } else {
                        title.gone()
                    }

                    title.text = model.text
                }
            }
            8 -> {
                val item = getItem(position) as ListDashboardShortcuts
                val model = item.dashboardShortcutsModel

                holder as DashboardStatusViewHolder

                with(holder.binding) {
                    // Bind shortcuts
                    val shortcuts = model.shortcutsList

                    icon0.setImageDrawable(shortcuts[0].icon)
                    text0.text = shortcuts[0].text
                    container0.bindClick(shortcuts[0].listener)

                    icon1.setImageDrawable(shortcuts[1].icon)
                    text1.text = shortcuts[1].text
                    container1.bindClick(shortcuts[1].listener)

                    icon2.setImageDrawable(shortcuts[2].icon)
                    text2.text = shortcuts[2].text
                    container2.bindClick(shortcuts[2].listener)

                    icon3.setImageDrawable(shortcuts[3].icon)
                    text3.text = shortcuts[3].text
                    container3.bindClick(shortcuts[3].listener)

                    icon4.setImageDrawable(shortcuts[4].icon)
                    text4.text = shortcuts[4].text
                    container4.bindClick(shortcuts[4].listener)

                    icon5.setImageDrawable(shortcuts[5].icon)
                    text5.text = shortcuts[5].text
                    container5.bindClick(shortcuts[5].listener)
                }
            }
            12 -> {
                val item = getItem(position) as ListDashboardStories
                val model = item.storiesModel

                holder as DashboardBannerViewHolder

                with(holder.binding) {
                    stories.setWidgetId(model.widgetId)

                    // A fresh config is built on each bind, so tags from an earlier bind of a
                    // recycled holder don't carry over. A null tag list leaves the tags empty.
                    val config = CyteZoWidgetConfig()
                    config.tags.items.clear()
                    val tags = model.tags
                    if (tags != null) {
                        config.tags.items.addAll(tags)
                    }
                    stories.config = config

                    // The config must be assigned before startWidget, which runs on every bind
                    // with the widget's own layoutVersion.
                    stories.startWidget(stories.layoutVersion)
                }
            }
            11 -> {
                // The item is used only for its button listener. The layout carries no other data
                // for this type.
                val item = getItem(position) as ListDashboardEmptySubscriptions

                holder as DashboardAlertViewHolder

                with(holder.binding) {
                    button.bindClick(item.emptyButtonClickListener)
                }
            }
            13 -> {
                val item = getItem(position) as ListDashboardError

                holder as DashboardBindingViewHolder

                with(holder.binding) {
                    // The height is changed only when root already sits in a RecyclerView that has
                    // been laid out with a height above zero. Otherwise the layout params keep
                    // their inflated height. Example: a RecyclerView 800 px tall gives an error
                    // row 1600 px tall.
                    val parent = root.parent
                    val heightParent =
                        if (parent is RecyclerView) {
                            parent
                        } else {
                            null
                        }
                    // stretch to twice the height of the enclosing RecyclerView
                    if (heightParent != null && heightParent.height > 0) {
                        root.apply {
                            layoutParams.height = heightParent.height * 2
                            requestLayout()
                        }
                    }

                    val button = errorScreenButton

                    // show button if retry is applicable
                    val connectionError = item.error
                    // Retry is offered for a NetworkConnectionException, or for any error whose
                    // cause is a SocketTimeoutException. A null error makes the safe call yield
                    // null, so the button is hidden. The retry listener below is bound in every
                    // case.
                    if (connectionError is NetworkConnectionException ||
                        connectionError?.cause is SocketTimeoutException) {
                        button.show()
                    } else {
                        button.gone()
                    }

                    // Title text
                    val title = item.title
                    // The title is replaced only when non-empty. Otherwise it keeps the layout's
                    // text, or the text from an earlier bind of a recycled holder. The subtitle
                    // below follows the same rule.
                    if (title.isNotNullOrEmpty()) {
                        errorScreenTitle.text = title
                    }

                    // subtitle text
                    val subtitle = item.subtitle
                    if (subtitle.isNotNullOrEmpty()) {
                        errorScreenSubtitle.text = subtitle
                    }

                    // Set retry listener
                    button.bindClick(ErrorRetryListener(item))
                }
            }
            4 -> {
                val item = getItem(position) as ListDashboardSubscriptionOverflow
                val model = item.dashboardSubscriptionOverflowModel

                holder as DashboardInfoViewHolder

                with (holder.binding) {
                    // Exactly 1 picks the singular string. Every other count, 0 included, fills
                    // the plural format: count 3 puts 3 into that string. String.format uses the
                    // default locale.
                    text.text = when(model.count) {
                        1 -> {
                            root.context.getString(R.string.dashboard_item_overflow_singular)
                        }
                        else -> {
                            String.format(
                                root.context.getString(R.string.dashboard_item_overflow_plural),
                                model.count
                            )
                        }
                    }

                    // The whole row is the click target, not only the text.
                    root.bindClick(model.action)
                }
            }
            3 -> {
                val item = getItem(position) as ListDashboardSubscription
                val model = item.dashboardSubscriptionModel

                holder as SubscriptionViewHolder

                // All subscription binding is delegated to SubscriptionViewHolder.bind.
                holder.bind(model)
            }
            // Type 0 shares DashboardLinkViewHolder with type 1 but shows two content-less
            // placeholder entries, with the fourth adapter argument fixed to true. No snap helper
            // is attached here. A holder recycled from a type 1 row may still carry one.
            0 -> {
                holder as DashboardLinkViewHolder

                // 0 marks a placeholder entry without content
                val list = ArrayList<SectionItem>().apply {
                    add(SectionItem(0, null))
                    add(SectionItem(0, null))
                }

                with(holder.binding) {
                    DashboardNotificationAdapter(
                        root.context,
                        list,
                        notificationsList,
                        true,
                        callback
                    ).also {
                        notificationsList.layoutManager = LinearLayoutManager(
                            root.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        notificationsList.adapter = it
                    }
                }
            }
        }
    }

    /**
     * Each binding is inflated with attachToRoot false, because the RecyclerView adds the view
     * itself. Types 0 and 1 share one layout. Type 2 passes only the root view to EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return when (viewType) {
           0, 1 -> {
               DashboardLinkViewHolder(
                   LinearRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           2 -> {
               EmptyViewHolder(
                   LinearContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
               )
           }
           3 -> {
               SubscriptionViewHolder(
                   SubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           5 -> {
               DashboardHeaderViewHolder(
                   LinearTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           8 -> {
               DashboardStatusViewHolder(
                   ShortcutsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           11 -> {
               DashboardAlertViewHolder(
                   SingleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           12 -> {
               DashboardBannerViewHolder(
                   ConstraintStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           13 -> {
               DashboardBindingViewHolder(
                   ErrorScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           else -> DashboardInfoViewHolder(
               LinearTextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
           )
       }
    }

    /**
     * The same item-provided number drives both holder creation and binding, so an item's getType
     * alone decides its layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).getType()
    }
}
