/*
 * Shows a single help article in a WebView. onCreate builds the views by hand and works out the
 * article ID from either a deep-link URI or an intent extra. fetchServiceModel loads the article
 * info and its HTML body, and stores both in fields that showArticle reads later. So
 * fetchServiceModel has to run before showArticle for the title and body to appear. showArticle
 * fills in the toolbar, the rating buttons, the WebView and a capped list of related articles.
 * Tapping a related article opens a new instance of this screen.
 */
package at.galvevio.android.meina1.ui.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.TransitionManager
import at.galvevio.android.meina1.mwc.core.service.SnippetService
import androidx.core.content.ContextCompat
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.HelpAndSupportService
import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import at.galvevio.android.meina1.providers.mobile.model.HasBatchModel
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasArticleModel
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.ErrorAwareServiceScreen
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.util.gone
import databinding.HelpArticleBinding
import app.ui.binding.LinearTextBinding
import app.beacon.ViewFinder
import views.setClickListener
import at.galvevio.android.meina1.util.invisible
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import analytics2.logArticleRating
import analytics2.logArticleView
import analytics2.logContentViewEventName

class HelpArticleActivity : ErrorAwareServiceScreen() {

    lateinit var binding: HelpArticleBinding

    /**
     * Set in fetchServiceModel. It supplies the on-screen title and the logged article name, even
     * when showArticle is passed a different model.
     */
    private var articleDetail: HasArticleModel? = null
    /**
     * Holds the last model given to showArticle. onCreate checks it to choose between showing it
     * directly and calling loadData.
     */
    private var batchModel: HasBatchModel? = null

    override fun getServiceName(): String = "SUPPORT_ARTICLE"


    /**
     * Runs the close transition after super, so it applies to the finish that super.onBackPressed
     * triggers.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        TransitionManager.applyTransition(this, Transition.CLOSE_TO_RIGHT)
    }

    internal val articleRepository by inject<HelpAndSupportProvider>()
    private val snippetProvider by inject<MobileProvider>()
    private val linkController by inject<AppController>()
    internal val urlController by inject<BrowserDialogHelper>()

    private val serviceLocator: MiddlewareContext by inject()

    /**
     * Set once in onCreate from the intent. It is read by fetchServiceModel, which turns null into
     * "", and by the rating calls, which pass it through unchanged, so null is possible there.
     */
    internal var articleId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // All view lookup, binding and ID parsing runs inside this coroutine, so none of it
            // has finished when onCreate returns.
            val root = layoutInflater.inflate(R.layout.help_article_activity, null, false)

            // Fails like generated view binding code when a required view is absent
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            // A required view that is present but of another type throws ClassCastException at the
            // cast, not the NullPointerException below.
            val articleTitle = ViewFinder.findChildView(root, R.id.article_title) as TextView?
                ?: missingView(R.id.article_title)
            val thumbsUpContainer = ViewFinder.findChildView(root, R.id.thumbs_up) as LinearLayout?
                ?: missingView(R.id.thumbs_up)
            val ratingButtons = ViewFinder.findChildView(root, R.id.rating_buttons) as LinearLayout?
                ?: missingView(R.id.rating_buttons)
            val thumbsDownContainer = ViewFinder.findChildView(root, R.id.thumbs_down) as LinearLayout?
                ?: missingView(R.id.thumbs_down)
            val scrollContent = ViewFinder.findChildView(root, R.id.help_article_scroll) as ScrollView?
                ?: missingView(R.id.help_article_scroll)
            val espErrorScreen = ViewFinder.findChildView(root, R.id.esp_error_scene) as ErrorScreenView?
                ?: missingView(R.id.esp_error_scene)
            val relativeLayout = ViewFinder.findChildView(root, R.id.help_article_content_columns) as RelativeLayout?
                ?: missingView(R.id.help_article_content_columns)
            val toolbar = ViewFinder.findChildView(root, R.id.detail_page_toolbar) as DetailPageToolbar?
                ?: missingView(R.id.detail_page_toolbar)
            val moreArticleContainer = ViewFinder.findChildView(root, R.id.more_articles) as LinearLayout?
                ?: missingView(R.id.more_articles)
            val moreArticleHeading = ViewFinder.findChildView(root, R.id.heading_more_articles) as TextView?
                ?: missingView(R.id.heading_more_articles)
            val relatedArticlesLayout = ViewFinder.findChildView(root, R.id.related_articles_layout) as LinearLayout?
                ?: missingView(R.id.related_articles_layout)
            val relatedArticlesList = ViewFinder.findChildView(root, R.id.related_articles_list) as LinearLayout?
                ?: missingView(R.id.related_articles_list)
            val webView = ViewFinder.findChildView(root, R.id.article_web_view) as WebView?
                ?: missingView(R.id.article_web_view)
            val ratingThanks = ViewFinder.findChildViewById(root, R.id.rating_thanks) as TextView?
                ?: missingView(R.id.rating_thanks)

            // The root must be a ConstraintLayout, or this cast throws before setContentView runs.
            binding = HelpArticleBinding(
                root as ConstraintLayout,
                articleTitle,
                thumbsUpContainer,
                ratingButtons,
                thumbsDownContainer,
                toolbar,
                moreArticleHeading,
                relatedArticlesLayout,
                relatedArticlesList,
                webView,
                ratingThanks
            )

            setContentView(binding.root)
            // The safe call skips layouts that have no such logo view.
            findViewById<View>(R.id.frame_pregnancy_logo)?.visibility = View.INVISIBLE

            val deepLink: Uri? = intent.data

            articleId = if (deepLink != null) {
                // The URI path is parsed only for deep-link intents, internal hosts or a pending
                // URI. Any other intent with data falls back to the extra, just as an intent with
                // no data does.
                if (linkController.isDeepLinkIntent(intent) || AppController.isInternalHost(intent.data?.host) || linkController.pendingUri != null) {
                    val path = deepLink.path ?: ""
                    // If the path starts with the deeplink_article string, the last segment is the
                    // ID. For any other path, the leading slash is dropped, so "/abc" gives "abc"
                    // and "/a/b" gives "a/b". A path without a leading slash yields "".
                    if (path.startsWith(getString(R.string.deeplink_article))) {
                        deepLink.lastPathSegment
                    } else if (path.startsWith("/")) {
                        path.substring(1)
                    } else {
                        ""
                    }
                } else {
                    intent.getStringExtra("HELP_ARTICLE_ID_ARG")
                }
            } else {
                intent.getStringExtra("HELP_ARTICLE_ID_ARG")
            }

            TransitionManager.applyTransition(this@HelpArticleActivity, Transition.ENTER_FROM_RIGHT)

            // On a fresh onCreate this is still null unless showArticle has already stored a
            // model, so the data is loaded.
            if (batchModel != null) {
                showArticle(batchModel!!)
            } else {
                loadData()
            }
        }
    }

    override suspend fun fetchServiceModel(): ServiceModel {
        // The token is tied to the current subscriber and is passed only to the snippet request
        // below, not to getArticleInfo.
        val snippetToken = serviceLocator.getJwtToken(
            HelpAndSupportService::class.java,
            "HAS-ART-CONTENT",
            serviceLocator.getCurrentSubscriber()
        )

        var model = articleRepository.getArticleInfo(articleId.orEmpty())
        // Stored as a side effect because showArticle reads articleDetail from this field, not
        // from its own argument.
        articleDetail = model.articleDetail

        val url = articleDetail?.contentUrl

        // htmlContent stays null when the article has no contentUrl. In that case showArticle
        // loads nothing into the WebView.
        htmlContent = if (url != null) (snippetProvider.snippetService.value as SnippetService).getSnippet(url.toString(), snippetToken) else null
        return model
    }


    fun showArticle(model: HasBatchModel?) {
        batchModel = model
        // Only a MiddlewareException is caught and ignored here. The toolbar title and the
        // content-view event are then skipped, and the rest of showArticle still runs.
        try {
            // DATA
            val name: String = model?.articleDetail?.name ?: ""
            val id: String = model?.articleDetail?.articleId ?: ""


            // METADATA
            val metaMap = HashMap<String, String>()
            binding.detailPageToolbar.findViewById<TextView>(R.id.title_text)?.text = name
            // The keys are brace-wrapped placeholder names that are passed along with the event
            // name.
            metaMap["{articleId}"] = id
            metaMap["{articleName}"] = name

            // ANALYTICS
            analyticsTracker.logContentViewEventName("SUPPORT_ARTICLE_EXTENDED", metaMap)
        } catch (ex: MiddlewareException) {

        }

        binding.thumbsDown.setClickListener(clickListener)
        binding.thumbsUp.setClickListener(clickListener)

        // UI
        binding.articleTitle.text = articleDetail?.name
        // Set before the HTML loads, so the WebView area shows the gray background instead of the
        // default.
        binding.articleWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_gray))
        val client = at.galvevio.android.meina1.ui.help.HelpArticleWebViewClient(this)
        // showArticle can run more than once, so the flag scales the font only the first time. A
        // default of 16 becomes 24; without the flag, a second call would make it 36.
        if (!fontSizeAdjusted) {
            binding.articleWebView.settings.defaultFontSize =
                (binding.articleWebView.settings.defaultFontSize * 1.5f).toInt()
            fontSizeAdjusted = true
        }
        binding.articleWebView.webViewClient = client
        binding.articleWebView.webChromeClient = WebChromeClient()
        binding.articleWebView.settings.javaScriptEnabled = true

        // The HTML goes in as a string with a fixed base URL, so relative links and resources in
        // the article resolve against that host. The view is made invisible before loading starts.
        htmlContent?.apply {
            binding.articleWebView.invisible()
            binding.articleWebView.loadDataWithBaseURL(
                "https://www.carrier.example/",
                this,
                "text/html",
                "utf-8",
                null
            )
        }


        try {
            // Clearing first keeps a repeated showArticle call from stacking a second copy of the
            // related links.
            binding.relatedArticlesList.removeAllViews()
            val maxArticleCount = resources.getInteger(R.integer.help_max_article_count)
            model?.relatedArticles?.items?.let {
                for (i in it.indices) {
                    // Stops once the cap is reached. With a cap of 3, indices 0, 1 and 2 get rows
                    // and the rest are dropped. A cap of 0 shows no rows.
                    if (i + 1 > maxArticleCount) {
                        break
                    }
                    val sectionLink = LinearTextBinding.inflate(layoutInflater, binding.relatedArticlesList)
                    val mainSectionLinkLayout = sectionLink.root
                    val description = sectionLink.title
                    // Lets long related-article names wrap fully instead of being cut to the
                    // layout's line limit.
                    description.maxLines = Integer.MAX_VALUE
                    description.text = it[i].name
                    binding.relatedArticlesList.addView(mainSectionLinkLayout)
                    mainSectionLinkLayout.setClickListener(HelpArticleItemClickListener(this, it[i]))
                }
            }
        } catch (ex: MiddlewareException) {
            // A MiddlewareException while building the list hides the whole related-articles
            // section, including rows already added.
            binding.relatedArticlesLayout.gone()
        }

        analyticsTracker.logArticleView(articleDetail?.name)
    }

    override fun onDataLoaded(model: ServiceModel?) {
        showArticle(model as HasBatchModel?)
    }






    /**
     * Written only by fetchServiceModel and read by showArticle.
     */
    private var htmlContent: String? = null

    /**
     * One shared instance serves both thumbs buttons. It tells them apart by view identity.
     */
    private val clickListener = RatingClickListener()

    private var fontSizeAdjusted: Boolean = false

    /**
     * Any view other than thumbsUp counts as a thumbs-down. The analytics event is logged only
     * after rateArticle returns, so if that call fails the event is skipped.
     */
    inner class RatingClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            if (view === binding.thumbsUp) {
                lifecycleScope.launch {
                    articleRepository.rateArticle(articleId, true)
                    analyticsTracker.logArticleRating()
                }
            } else {
                lifecycleScope.launch {
                    articleRepository.rateArticle(articleId, false)
                    analyticsTracker.logArticleRating()
                }
            }
        }
    }

    /**
     * Intercepts every link the page tries to follow and offers it in a browser dialog. Returning
     * true keeps the WebView from navigating away from the article itself.
     */
    private class HelpArticleWebViewClient(
        private val activity: HelpArticleActivity
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            activity.lifecycleScope.launch {
                activity.urlController.createOpenBrowserDialog(activity, url).show()
            }
            return true
        }
    }

    /**
     * Each row gets its own listener holding its item. A tap starts a new HelpArticleActivity with
     * the item's id as the HELP_ARTICLE_ID_ARG extra, which that instance's onCreate then reads.
     */
    private inner class HelpArticleItemClickListener(
        private val context: Context,
        private val articleItem: SingleSelectItemModel<String>
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val intent = Intent(context, HelpArticleActivity::class.java)
            intent.putExtra("HELP_ARTICLE_ID_ARG", articleItem.id)
            startActivity(intent)
        }
    }
}
