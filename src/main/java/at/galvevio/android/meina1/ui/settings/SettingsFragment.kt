package at.galvevio.android.meina1.ui.settings

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment

/**
 * The MeinA1 e-mail entry of the postpaid product page: shows its description under the title.
 */
class SettingsFragment : ErrorScreenFragment() {

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SETTINGS

    override fun getAnalyticsPage(): String = "SETTINGS"

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getTitle(context: Context?): String? = context?.getString(R.string.meina1_email_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return TextView(inflater.context).apply { setText(R.string.meina1_email_description) }
    }
}
