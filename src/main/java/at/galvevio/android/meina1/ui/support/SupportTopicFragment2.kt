/*
 * Shows one help topic taken from the fragment arguments and builds its list of actions. onCreate
 * reads the Topic, onCreateView inflates the binding, and onViewCreated fills it. onDestroyView
 * then drops the binding. Actions of type "K1" or "K2" become LinkContainerView rows in the
 * contact area, and every other action becomes an inflated item with a title, a picture, an
 * optional description, and links or buttons. openUrlOrFallback starts a URL intent and opens a
 * web view with the fallback URL when the URL is empty or the launch throws.
 */
package at.galvevio.android.meina1.ui.support

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import databinding.SupportTopicBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.providers.common.model.support.Topic
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.LinkContainerView
import at.galvevio.android.meina1.util.buildArrowSpan
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import logging.ErrorLogger
import strings.StringUtils
import clicks.ViewClickBinder
import at.galvevio.android.meina1.util.AppResources
import kotlin.math.roundToInt

/**
 * Individual help topic page.
 */
class SupportTopicFragment2 : ErrorScreenFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!,
     * so it relies on that call order.
     */
    private var binding: SupportTopicBinding? = null

    /**
     * Stays null when the argument is missing, which leaves the title null and builds no actions.
     */
    private var topic: Topic? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SUPPORT

    override fun getAnalyticsPage() = "SUPPORT_TOPIC"

    /**
     * Before onCreate, or without a topic argument, the title is null.
     */
    override fun getTitle(context: Context?): String? {
        return topic?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Topic must be stored in the arguments as a Serializable under this exact key.
        topic = arguments?.getSerializableCompat("HELP_TOPIC_ARG", Topic::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded; this fragment's view is the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the container attaches the returned root itself.
        return SupportTopicBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding destroyed views while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!.apply {
            // Remove existing actions
            actionsContainer.removeAllViews()
        }

        // With no topic or null actions, both containers stay empty.
        val actions = topic?.actions ?: return

        for ((index, action) in actions.withIndex()) {
            // Only the margins of highlighted generic items use this flag.
            val isFirst = index == 0
            val actionType = action.type

            // Only the exact strings "K1" and "K2" take the contact path; any other type,
            // including null, builds a generic item.
            if (actionType != null && ("K1" == actionType || "K2" == actionType)) {
                // Some special links
                binding.supportContactInfo.show()
                val locators = action.links

                // The same chat context is passed to every row of this action.
                val chatContext = topic?.chatContext

                for (link in locators ?: emptyList()) {
                    // Each link gets one row that holds all of its urls plus each url's more
                    // entries.
                    val linkView = LinkContainerView(requireActivity())
                    val c = linkView.context
                    // Only a link typed exactly "chat" is marked primary.
                    val isPrimary = link.type.equals("chat")
                    for (url in link.urls) {
                        linkView.addLink(c, link, url, isPrimary, chatContext)
                        // process more links as well
                        if (url.more != null && url.more.size > 0) {
                            for (moreUrl in url.more) {
                                linkView.addLink(c, link, moreUrl, isPrimary, chatContext)
                            }
                        }
                    }

                    // A non-empty typePreferred marks the row selected; otherwise the selection
                    // state is left untouched.
                    val isHighlighted = !StringUtils.isEmpty(link.typePreferred)

                    if (!StringUtils.isEmpty(link.picture)) {
                        // add image
                        linkView.apply {
                            this.binding.icon.visibility = View.VISIBLE
                            // The picture path goes through AppResources.buildUrl before Glide
                            // loads it into the row icon.
                            val picUrl = AppResources.buildUrl(link.picture)
                            Glide
                                .with(c)
                                .load(picUrl)
                                .into(this.binding.icon)
                        }
                    }

                    if (isHighlighted) {
                        linkView.isSelected = isHighlighted
                    }

                    // Contact rows go to contactContainer, so they never get the highlight styling
                    // or the margins below.
                    binding.contactContainer.addView(linkView)
                }
            } else {
                val inflater = activity?.layoutInflater
                // The inflated item has no parent yet, so its layout params come later. The cast
                // needs an attached activity, because a null inflater result cannot be cast.
                val actionView = inflater?.inflate(
                    R.layout.view_support_action_item, null
                ) as LinearLayout

                // These ids must exist in view_support_action_item, or the !! throws.
                val image = actionView.findViewById<ImageView>(R.id.action_item_image)!!
                val titleView = actionView.findViewById<TextView>(R.id.action_item_title)!!
                val buttonOrDesc = actionView.findViewById<TextView>(R.id.action_item_button_or_description)!!

                val title = action.name
                val desc = action.description
                val highlighted = action.highlighted
                val pictureUrl = AppResources.buildUrl(action.picture)

                titleView.text = title

                // The picture loads only while an activity is attached.
                activity?.let { activity ->
                    Glide.with(activity)
                        .load(pictureUrl)
                        .into(image)
                }

                // The description view is shown only for a non-empty description; otherwise it
                // keeps its layout default.
                if (!StringUtils.isEmpty(desc)) {
                    buttonOrDesc.show()
                    buttonOrDesc.text = desc
                }

                // Add Group title
                for (link in action.links ?: emptyList()) {
                    // A link with a group name gets a heading plus a nested list of its urls. The
                    // continue below skips the single-link path, so a grouped link never also
                    // appears as a button.
                    val groupName = link.groupName
                    if (groupName != null) {
                        val textView = inflater?.inflate(R.layout.view_simple_text, null) as ViewGroup
                        val titleGroupText = textView.findViewById<TextView>(R.id.text)!!
                        val linkGroup = textView.findViewById<ViewGroup>(R.id.link_group)
                        titleGroupText.text = groupName
                        actionView.addView(textView)

                        // build the list of links
                        for (locator in link.urls) {
                            val itemView = activity?.layoutInflater?.inflate(
                                R.layout.view_simple_link_item, null) as ViewGroup?
                            if (itemView != null) {
                                // An item without item_link skips just this url.
                                val linkState = itemView.findViewById<TextView>(R.id.item_link) ?: continue
                                linkState.show()
                                val text = locator.name
                                val linkColor = R.color.brand_primary
                                linkState.text = text.orEmpty().buildArrowSpan(requireContext(), linkColor)
                                ViewClickBinder.setClickListener(linkState, UnifiedResourceLocatorClickListener(locator, this, text))

                                // add to the container
                                linkGroup?.addView(itemView)
                            }
                        }
                        // Moves to the next link once the group list is built.
                        continue
                    }

                    // build a single link or button
                    val string = activity?.layoutInflater?.inflate(
                        R.layout.view_simple_link_item, null) as ViewGroup? ?: continue

                    // Both views must exist; if either is missing, the whole link is skipped.
                    val singleLinkView = string.findViewById<TextView>(R.id.item_link) ?: continue
                    val buttonView = string.findViewById<Button>(R.id.item_button) ?: continue

                    val text = link.name
                    val style = link.style

                    // Only the exact style "button" shows a Button wired to LinkWebClickListener.
                    // Any other or empty style shows an arrow-styled text link with
                    // LinkClickListener.
                    if (!StringUtils.isEmpty(style) && "button" == style) {
                        buttonView.show()
                        buttonView.text = text

                        ViewClickBinder.setClickListener(buttonView, LinkWebClickListener(link, this, text))

                    } else {
                        singleLinkView.show()
                        val linkColor = R.color.brand_primary

                        singleLinkView.text = text.orEmpty().buildArrowSpan(requireContext(), linkColor)

                        ViewClickBinder.setClickListener(singleLinkView, LinkClickListener(link, this, text))
                    }

                    // add view
                    actionView.addView(string)
                }

                // For example, alpha = 255 × 0.10 = 25.5, which rounds to 26. That gives about 10%
                // opacity over the theme primary colour.
                if (highlighted) {
                    // use a slightly tinted background
                    val alpha = (255f * 0.10).roundToInt()

                    val c = getFragmentThemeColor(R.color.design_default_color_primary)
                    actionView.setBackgroundColor(ColorUtils.setAlphaComponent(c, alpha))
                    val metrics = activity?.resources?.displayMetrics
                    // On a density-2.0 screen, 20dp becomes 40px and 30dp becomes 60px; horizontal
                    // padding stays as inflated.
                    val paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics).roundToInt()
                    val paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, metrics).roundToInt()
                    actionView.setPadding(actionView.paddingLeft, paddingTop, actionView.paddingRight, paddingBottom)

                    // update margins
                    val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics).roundToInt()
                    // These new params replace any the view had, with full width and wrapped
                    // height. Non-highlighted items get no explicit params here.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    // The first action, if highlighted, gets no top margin and a 10dp bottom
                    // margin. Later highlighted actions get 10dp above and below.
                    if (!isFirst) {
                        val bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics).roundToInt()
                        layoutParams.setMargins(0, topMargin, 0, bottomMargin)
                    } else {
                        layoutParams.setMargins(0, 0, 0, topMargin)
                    }
                    actionView.layoutParams = layoutParams
                }

                // Generic items are appended in the topic's action order.
                binding.actionsContainer.addView(actionView)
            }
        }
    }

    /**
     * Opens the URL via an intent, falling back to the web version.
     */
    fun openUrlOrFallback(activity: FragmentActivity?, title: String?, url: String?, fallbackURL: String?) {
        // A non-empty URL is tried as an intent first.
        if (url.isNotNullOrEmpty()) {
            try {
                // The intent carries only data and no action. If no activity can handle it,
                // startActivity throws ActivityNotFoundException, which sends control to the
                // fallback.
                val intent = Intent().apply {
                    data = Uri.parse(url)
                }

                // With a null activity nothing starts, yet tracking below still runs.
                activity?.startActivity(intent)
                // Tracking happens only after startActivity returns without throwing.
                analytics.trackAction(topic?.category?.name, topic?.name, url)
            } catch (e: Throwable) {
                // Any Throwable is logged and leads to the web view with the fallback URL; no
                // action is tracked on this path.
                ErrorLogger.logError(e)

                // fallback to webpage
                WebviewLauncher.openWebview(title, fallbackURL, activity as ContentManager?)
            }
        } else {
            // An empty URL skips the intent and tracks the fallback URL instead. The web view call
            // needs the activity to implement ContentManager or be null for the cast to succeed.
            analytics.trackAction(topic?.category?.name, topic?.name, fallbackURL)
            WebviewLauncher.openWebview(title, fallbackURL, activity as ContentManager?)
        }
    }
}
