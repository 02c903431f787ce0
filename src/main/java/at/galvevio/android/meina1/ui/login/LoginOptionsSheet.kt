package at.galvevio.android.meina1.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.ViewUtils

/**
 * A sheet of the login options: a title and one button a choice, each leading on in the login graph.
 */
abstract class LoginOptionsSheet : DialogFragment() {

    /** The sheet's title. */
    abstract val title: String

    /** The choices: the button's word and what it does. */
    abstract fun choices(): List<Pair<String, () -> Unit>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = ViewUtils.dp(16)
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = title
                setTextAppearance(R.style.TextViewBodyMedium)
            })
            choices().forEach { (word, action) ->
                addView(Button(context).apply {
                    text = word
                    setOnClickListener { action() }
                })
            }
        }

    /** Closes the sheet and opens the destination of the login graph. */
    protected fun open(destination: Int, args: Bundle? = null) {
        val navController = findNavController()
        dismiss()
        navController.navigate(destination, args)
    }

    /** Closes the sheet and opens the web page whose address the remote config holds under [urlKey]. */
    protected fun openPage(urlKey: String, title: String) {
        open(R.id.webViewFragment, Bundle().apply {
            putString("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString(urlKey))
            putString("WEBVIEW_TITLE_ARG", title)
        })
    }
}
