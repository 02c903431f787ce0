package at.galvevio.android.meina1.ui.login

import analytics2.AnalyticsHelper
import org.koin.java.KoinJavaComponent

/**
 * The login screens' view model, held by the activity that shows them; it reports their pages.
 */
class LoginViewModel : LoginAnalytics(KoinJavaComponent.get(AnalyticsHelper::class.java))
