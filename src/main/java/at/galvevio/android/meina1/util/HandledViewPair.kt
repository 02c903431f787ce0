package at.galvevio.android.meina1.util

import com.calbedex.android_sdk.ui.view.b_2

/**
 * Plain holder for the two values; it performs no logic or checks.
 */
class HandledViewPair(val handled: b_2, val unhandled: OpenLinkByDefaultAction)
