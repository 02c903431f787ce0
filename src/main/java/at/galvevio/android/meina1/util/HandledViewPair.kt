package at.galvevio.android.meina1.util

import com.calbedex.android_sdk.shared.CyteZoLinkTriggerCompletion

/**
 * Holds the two values: a handled link reports to the completion, a failed one runs the fallback.
 */
class HandledViewPair(val handled: (CyteZoLinkTriggerCompletion) -> Unit, val unhandled: OpenLinkByDefaultAction)
