package expandable

/**
 * Told when an ExpandToggleView opens or closes.
 */
fun interface ExpandStateListener {
    fun onExpandStateChanged(expanded: Boolean)
}
