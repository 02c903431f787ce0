/*
 * Pairs an optional list of dated SpecialUrl entries with an optional default URL.
 */
package at.galvevio.android.meina1.ui.splash

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SplashscreenAnimationData(
    val specialUrls: List<SpecialUrl>?,
    val defaultUrl: String?
) : ServiceData()
