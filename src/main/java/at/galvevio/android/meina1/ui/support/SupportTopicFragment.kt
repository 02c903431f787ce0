/*
 * Shows one support topic passed in the fragment arguments as a list of action views and opens the
 * contact links those views trigger. onCreate reads the Topic before any view exists, and
 * onCreateView inflates the layout, checks that five child views are present and keeps a binding
 * until onDestroyView clears it. onViewCreated walks the topic's actions in order: "K1" and "K2"
 * actions become expandable option rows in the scroll container, and every other action becomes a
 * generic card with an icon, a name, an optional description, optional highlight styling and link
 * rows. openContactLink launches a valid URI as an intent and logs an analytics event; an invalid
 * URI or a failed launch falls back to GuidedContact.open.
 */
package at.galvevio.android.meina1.ui.support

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
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.g1_2
import at.galvevio.android.meina1.R
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.ImageRequests
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.providers.common.ContactLinkAction
import at.galvevio.android.meina1.providers.common.model.support.Topic
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.core.ScreenFragment
import at.galvevio.android.meina1.ui.widget.ExpandCollapseListener
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.util.LoginReversedOverlayFragment
import at.galvevio.android.meina1.util.ViewUtils
import databinding.SupportTopicBinding
import colors.ColorHelper
import com.bumptech.glide.Glide
import contact.GuidedContact
import org.koin.android.ext.android.inject
import app.beacon.ViewFinder
import kotlin.math.roundToInt

/**
 * Displays a specific support topic in the UI and provides functionality for managing its associated actions and links.
 *
 * The SupportTopicFragment binds details of a given topic into specific views, such as action cards and expanded options
 * within the fragment. It also allows users to click on links to interact with dynamic content or external resources.
 */
class SupportTopicFragment : ScreenFragment() {

    /**
     * The action at DEFAULT_INDEX counts as the first card, so when highlighted it gets no top
     * margin.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Non-null only from a successful onCreateView until onDestroyView; onViewCreated dereferences
     * it with !! and so depends on that order.
     */
    private var binding: SupportTopicBinding? = null

    /**
     * Set once in onCreate from the arguments; stays null when there are no arguments or the key
     * is absent, and then no action views are built and the title is null.
     */
    private var topic: Topic? = null

    /**
     * Injected by Koin; used to turn a generic card's picture value into a URL for Glide.
     */
    private val pictureUtils: LoginReversedOverlayFragment by inject()

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SUPPORT

    /**
     * The title follows the topic, so it is null until onCreate has read the arguments.
     */
    override fun getTitle(context: Context?) = topic?.name

    override fun getAnalyticsPage() = "SUPPORT_TOPIC"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The caller must put the Topic under exactly the key "HELP_TOPIC_ARG".
            topic = ViewUtils.getParcelableCompat(it, "HELP_TOPIC_ARG", Topic::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(2131558601, container, false)
        // missingId is moved to each ID before that ID is looked up, so after a failed lookup it
        // names the first view that was not found.
        var missingId = 2131363449
        val actionContainer = ViewFinder.findChildViewById(view, 2131363449) as LinearLayout?
        if (actionContainer != null) {
            missingId = 2131363453
            val actionScrollContainer = ViewFinder.findChildViewById(view, 2131363453) as LinearLayout?
            if (actionScrollContainer != null) {
                missingId = 2131363454
                val supportContactInfo = ViewFinder.findChildViewById(view, 2131363454) as TextView?
                if (supportContactInfo != null) {
                    missingId = 2131363461
                    // The scroll view and toolbar are only checked for presence; the binding does
                    // not receive them.
                    if ((ViewFinder.findChildViewById(view, 2131363461) as ScrollView?) != null) {
                        missingId = 2131363580
                        if ((ViewFinder.findChildViewById(view, 2131363580) as DetailPageToolbar?) != null) {
                            // The cast requires the layout's root view to be a ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = SupportTopicBinding(root, actionContainer, actionScrollContainer, supportContactInfo, 1)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; getResourceName turns the
        // numeric ID into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is destroyed,
        // since the fragment can outlive them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.actionContainer as LinearLayout).removeAllViews()
        // The container has just been emptied; a null topic or null action list leaves it empty.
        // The index is kept only to compare with DEFAULT_INDEX.
        topic?.actions?.forEachIndexed { index, action ->
            val isDefaultActionIndex = index == DEFAULT_INDEX
            // Only the exact types "K1" and "K2" take the option-row path; any other type,
            // including null, builds a generic card in actionContainer.
            when (action.type) {
                "K1", "K2" -> {
                    // The contact info text is shown once any K1/K2 action exists and is not
                    // hidden again here.
                    ViewUtils.show(binding!!.supportContactInfo as TextView)

                    // Every option of every link in this action gets the same topic-level chat
                    // context.
                    val topicChatContext = topic?.chatContext
                    val links = action.links ?: emptyList()
                    for (link in links) {
                        // Each link becomes one ExpandCollapseListener, added to
                        // actionScrollContainer after its options are filled.
                        val newView = ExpandCollapseListener(activity)
                        val context = newView.context
                        val isChatLink = link.type.equals("chat")
                        // Each URL adds one option, plus one per entry in its more list; for
                        // example, a link with two URLs, the first with three more entries, gives
                        // 1 + 3 + 1 = 5 options.
                        for (unifiedResourceLocator in link.urls) {
                            newView.addOption(context, link, unifiedResourceLocator, isChatLink, topicChatContext)

                            // Check if the url has a 'more' field and if so add an additional option entry for each one
                            if (unifiedResourceLocator.more != null && unifiedResourceLocator.more.size > 0) {
                                for (moreUrl in unifiedResourceLocator.more) {
                                    newView.addOption(context, link, moreUrl, isChatLink, topicChatContext)
                                }
                            }
                        }

                        // True when g1_2.n returns false for typePreferred; such a view is then
                        // marked selected.
                        val isLinkMonetized = !g1_2.n(link.typePreferred)
                        val picture = link.picture
                        if (!g1_2.n(picture)) { // Set option icon if necessary
                            val optionBinding = newView.binding
                            optionBinding.optionIcon.visibility = View.VISIBLE
                            // The URL is resolved through the option view's own pictureUtils
                            // rather than the fragment's.
                            val pictureUrl = newView.pictureUtils.resolvePictureUrl(picture)
                            Glide.with(context).load(pictureUrl).into(optionBinding.optionIcon)
                        }
                        if (isLinkMonetized) {
                            newView.isSelected = isLinkMonetized // Links with a preferred type start selected
                        }
                        (binding!!.actionScrollContainer as LinearLayout).addView(newView)
                    }
                }
                else -> {
                    val inflater = activity?.layoutInflater
                    // Inflated without a parent, so no layout params apply until the highlighted
                    // branch sets them.
                    val rootView = inflater?.inflate(R.layout.support_generic_card_layout, null) as LinearLayout
                    val support_icon_view = rootView.findViewById<ImageView>(R.id.support_icon_view)
                    val support_name_view = rootView.findViewById<TextView>(R.id.support_name_view)
                    val support_description_view = rootView.findViewById<TextView>(R.id.support_description_view)

                    val actionName = action.name
                    val actionDescription = action.description
                    val actionHighlighted = action.highlighted
                    val actionPicture = action.picture
                    // The picture is resolved for every action, whether or not an activity is
                    // attached for the Glide load below.
                    val drawable = pictureUtils.resolvePictureUrl(actionPicture)

                    support_name_view.text = actionName
                    // The Glide request manager is cast to ImageRequests to reach
                    // applyIconTransform for the card icon.
                    activity?.let {
                        (Glide.with(it) as ImageRequests).load(drawable).applyIconTransform().into(support_icon_view)
                    }
                    if (!g1_2.n(actionDescription)) { // Check if option has description (optional)
                        ViewUtils.show(support_description_view)
                        support_description_view.text = actionDescription
                    }
                    if (!g1_2.n(actionHighlighted)) { // Check if option is highlighted (optional)
                        // The comparison is exact, so values such as "TRUE" or "yes" leave the
                        // card unhighlighted.
                        if (actionHighlighted == "true") { // Highlight specific item
                            // 25.5 rounds to 26, giving the red background an alpha of 26 out of
                            // 255, about 10 percent opacity.
                            val factor = 25.5
                            val alpha = factor.roundToInt()
                            rootView.setBackgroundColor(ColorHelper.withAlpha(ViewUtils.getColor(this, R.color.a1_red_color), alpha)) // Color background
                            val displayMetrics = activity?.resources?.displayMetrics
                            // dp values are converted to pixels; at a density of 2.0, 20dp becomes
                            // 40px and 30dp becomes 60px.
                            val topPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, displayMetrics).roundToInt()
                            val bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, displayMetrics).roundToInt()
                            rootView.setPadding(rootView.paddingLeft, topPadding, rootView.paddingRight, bottomPadding) // Extend padding

                            // Every highlighted card gets a 10dp bottom margin; cards not at
                            // DEFAULT_INDEX also get a 10dp top margin.
                            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics).roundToInt()
                            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (!isDefaultActionIndex) {
                                params.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics).roundToInt(), 0, margin) // Add spacing above all but the first option
                            } else {
                                params.setMargins(0, 0, 0, margin)
                            }
                            rootView.layoutParams = params
                        }
                    }

                    // A null link list is treated as empty, leaving the card with only its header
                    // content.
                    val links = action.links ?: emptyList()
                    for (link in links) {
                        val groupName = link.groupName
                        // A link without a group name becomes a single row in the card; a grouped
                        // link becomes a titled block with one row per URL.
                        if (groupName == null) {
                            val inflater = activity?.layoutInflater
                            val strippedLinkView = inflater?.inflate(R.layout.support_expand_option_layout, null) as ViewGroup?
                            val optionTitle = strippedLinkView?.findViewById<TextView>(R.id.option_title) ?: continue
                            val linkLabel = strippedLinkView.findViewById<Button>(R.id.option_link_label) ?: continue

                            val name = link.name
                            val cssStyle = link.style

                            when {
                                // Any style other than exactly "button" gets a tappable coloured
                                // title; the title path requires link.name to be non-null because
                                // of name!!.
                                g1_2.n(cssStyle) || cssStyle != "button" -> { // Set specific name and click action to title in header
                                    ViewUtils.show(optionTitle)
                                    optionTitle.text = ViewUtils.colorText(2131099649, requireContext(), name!!)
                                    ViewFinder.setOnClickListener(LinkTextClickAction(link, this, name), optionTitle)
                                }
                                cssStyle == "button" -> { // Set up button linking
                                    ViewUtils.show(linkLabel)
                                    linkLabel.text = name
                                    // The button row uses ContactLinkAction as its click listener,
                                    // with this fragment passed in.
                                    ViewFinder.setOnClickListener(ContactLinkAction(1, name, link, this), linkLabel)
                                }
                            }
                            // Ungrouped rows are appended to the card after the name, icon and
                            // description views.
                            rootView.addView(strippedLinkView)
                        } else {
                            // Uses the activity inflater fetched for the card, and the !! requires
                            // an attached activity.
                            val linkView = inflater!!.inflate(R.layout.support_expand_options_layout, null) as ViewGroup

                            val headerTitle = linkView.findViewById<TextView>(2131362435)
                            // When the layout has no option_label view, the URL rows below are
                            // still built but never attached.
                            val optionLabel = linkView.findViewById<ViewGroup>(R.id.option_label)
                            headerTitle.text = groupName

                            rootView.addView(linkView)

                            // Unlike the K1/K2 path, a URL's more entries are not expanded into
                            // extra rows here.
                            for (linkOption in link.urls) {
                                val inflater = activity?.layoutInflater
                                val linkOptionView = inflater?.inflate(R.layout.support_expand_option_layout, null) as ViewGroup?
                                val linkOptionTitle = linkOptionView?.findViewById<TextView>(R.id.option_title) ?: continue

                                ViewUtils.show(linkOptionTitle)
                                // Each grouped URL must have a name, or the !! throws.
                                val linkOptionTitleText = linkOption.name!!
                                linkOptionTitle.text = ViewUtils.colorText(2131099649, requireContext(), linkOptionTitleText)

                                // ExpandableOptionsAdapter receives the URL option, this fragment
                                // and the shown text to handle taps on the row.
                                ViewFinder.setOnClickListener(ExpandableOptionsAdapter(linkOption, this, linkOptionTitleText), linkOptionTitle)
                                optionLabel?.addView(linkOptionView)
                            }
                        }
                    }
                    (binding!!.actionContainer as LinearLayout).addView(rootView)
                }
            }
        }
    }

    /**
     * Both branches log "SUPPORT_GUIDED_CONTACT__CLICK__LINK" with the label
     * category_-_topic_-_linkType; StringBuilder appends a null part as "null", so a topic without
     * a category gives "null_-_Name_-_chat".
     */
    fun openContactLink(context: FragmentActivity?, type: String?, contact: String?, linkType: String?) {
        if (ViewUtils.isValidUri(contact)) {
            try {
                // The intent carries only the parsed URI as data; with a null context no activity
                // starts, but the event is still logged.
                val callIntent = Intent()
                callIntent.data = Uri.parse(contact)
                context?.startActivity(callIntent)

                // The label is built after startActivity, so this event is logged only when the
                // launch did not throw.
                val stringBuilder = StringBuilder().append(topic?.category?.name)
                    .append("_-_").append(topic?.name)
                    .append("_-_").append(linkType)
                analytics.logEvent(
                    "SUPPORT_GUIDED_CONTACT__CLICK__LINK", null, null, stringBuilder.toString()
                )
            } catch (throwable: Throwable) {
                // A failed launch is handed to f_2.n and then to GuidedContact without logging the
                // click event.
                com.bumptech.glide.f_2.n(throwable)
                throwable.message
                // The activity must implement ContentManager for this cast; a null context is
                // passed on as null.
                GuidedContact.open(type, linkType, context as ContentManager?)
            }
        } else {
            // For an invalid URI the event is logged before the guided contact flow opens.
            val stringBuilder = StringBuilder().append(topic?.category?.name)
                .append("_-_").append(topic?.name)
                .append("_-_").append(linkType)
            analytics.logEvent(
                "SUPPORT_GUIDED_CONTACT__CLICK__LINK", null, null, stringBuilder.toString()
            )
            GuidedContact.open(type, linkType, context as ContentManager?)
        }
    }
}
