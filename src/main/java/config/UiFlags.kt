package config

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide UI switches. skipAnimations turns off decorative animations such as the pager
 * swipe hint.
 */
object UiFlags {
    @JvmField
    val skipAnimations = AtomicBoolean(false)
}
